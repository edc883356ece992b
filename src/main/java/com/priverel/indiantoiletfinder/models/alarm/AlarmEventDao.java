/*
 * Data-access contract for stored Reminder records: insert, delete, lookup by event id, and an
 * observable list of all records.
 */
package com.priverel.indiantoiletfinder.models.alarm;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AlarmEventDao {

    void insert(Reminder reminder);

    void delete(Reminder reminder);

    Reminder findById(String eventId);

    LiveData<List<Reminder>> getAll();

}
