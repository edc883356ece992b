/*
 * Builds and parses the alarmEvents/: uri that identifies a reminder. Inserts and deletes run on
 * the disk executor against the shared AlarmEventDatabase, off the caller's thread.
 */
package com.priverel.indiantoiletfinder.provider;

import android.content.Context;
import android.net.Uri;

import com.priverel.indiantoiletfinder.models.alarm.Reminder;

public class AlarmEventRepository {

    private Context context;

    public static Uri getAlarmEventUri(String alarmEventId) {
        // Example: id abc gives alarmEvents/:abc, which getAlarmEventId turns back into abc.
        return Uri.parse("alarmEvents/:" + alarmEventId);
    }

    // Extracts the event id that getAlarmEventUri appended after the prefix
    public static String getAlarmEventId(Uri uri) {
        // The uri must contain the prefix; otherwise index 1 is missing and the call throws.
        return uri.toString().split("alarmEvents/:")[1];
    }

    public AlarmEventRepository(Context context) {
        this.context = context;
    }


    public static String concatenate(final String... strings) {
        final StringBuilder output = new StringBuilder();
        for (final String s : strings) {
            output.append(s);
        }
        return output.toString();
    }

    public void insertAlarmEventAsync(final Reminder alarmEvent, AppExecutors executors) {
        // Returns at once. Any exception from the insert stays on the executor thread.
        executors.getDiskIOExecutor().execute(() -> {
            insertAlarmEvent(alarmEvent);
        });
    }

    private void insertAlarmEvent(Reminder alarmEvent) {
        AlarmEventDatabase.getInstance(context).alarmEventDao().insert(alarmEvent);
    }

    public void deleteAlarmEventAsync(final Reminder alarmEvent, AppExecutors executors) {
        executors.getDiskIOExecutor().execute(() -> {
            deleteAlarmEvent(alarmEvent);
        });
    }

    private void deleteAlarmEvent(Reminder alarmEvent) {
        AlarmEventDatabase.getInstance(context).alarmEventDao().delete(alarmEvent);
    }
}
