package com.priverel.indiantoiletfinder.models.alarm;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored reminder, one row of the AlarmEvent table. Times are epoch milliseconds:
 * repeatitionTime is the repeat interval (0 for once), and sleepFrom/sleepTill bound the hours in
 * which no notification is shown.
 */
@Entity(tableName = "AlarmEvent")
public class Reminder {
    @PrimaryKey
    @NonNull
    private String eventId;
    private String eventType;
    private String description;
    private long time;
    private long sleepFrom;
    private long sleepTill;
    private String frequency;
    private long repeatitionTime;

    public Reminder(@NonNull String eventId, String eventType, long time, long repeatitionTime, String description, String frequency, long sleepFrom, long sleepTill) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.time = time;
        this.repeatitionTime = repeatitionTime;
        this.description = description;
        this.frequency = frequency;
        this.sleepFrom = sleepFrom;
        this.sleepTill = sleepTill;
    }

    @NonNull
    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getDescription() {
        return description;
    }

    public long getTime() {
        return time;
    }

    public long getSleepFrom() {
        return sleepFrom;
    }

    public long getSleepTill() {
        return sleepTill;
    }

    public String getFrequency() {
        return frequency;
    }

    public long getRepeatitionTime() {
        return repeatitionTime;
    }
}
