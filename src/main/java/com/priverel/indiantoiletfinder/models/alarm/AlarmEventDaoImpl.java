/*
 * Room-style data access for Reminder rows in the AlarmEvent table. The constructor prepares
 * statement adapters tied to the one RoomDatabase; insert and delete each run their adapter inside
 * a transaction. findById runs a one-off pooled query and maps at most one row, while getAll
 * returns LiveData whose query reruns whenever the table is reported changed. Both read paths map
 * columns by name and build each Reminder through the same constructor argument order.
 */
package com.priverel.indiantoiletfinder.models.alarm;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlarmEventDaoImpl implements AlarmEventDao {
    private final RoomDatabase __db;
    /**
     * Each adapter compiles its SQL once and rebinds values on every use; each bind method must
     * fill exactly the placeholders of its own query.
     */
    private final EntityInsertionAdapter __insertionAdapterOfReminder;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReminder;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfReminder;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public AlarmEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint violation makes the statement fail and throw, and
                // insert() then rolls the transaction back.
                return "INSERT OR ABORT INTO `AlarmEvent`(`eventId`,`eventType`,`description`,`time`,`sleepFrom`,`sleepTill`,`frequency`,`repeatitionTime`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reminder value) {
                // Placeholder numbers follow the column list: 1 eventId, 2 eventType, 3
                // description, 4 time, 5 sleepFrom, 6 sleepTill, 7 frequency, 8 repeatitionTime.
                // Nullable strings are bound as SQL NULL instead of failing.
                if (value.getEventId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEventId());
                }
                if (value.getEventType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventType());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                // The numeric columns are bound with bindLong and have no null branch.
                stmt.bindLong(4, value.getTime());
                stmt.bindLong(5, value.getSleepFrom());
                stmt.bindLong(6, value.getSleepTill());
                if (value.getFrequency() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFrequency());
                }
                stmt.bindLong(8, value.getRepeatitionTime());
            }
        };
        this.__deletionAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
            @Override
            public String createQuery() {
                // Only the eventId of the passed Reminder is used; its other fields may differ
                // from the stored row.
                return "DELETE FROM `AlarmEvent` WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reminder value) {
                if (value.getEventId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEventId());
                }
            }
        };
        this.__updateAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 9, the WHERE key, reuses the same eventId, so the row is located by
                // the id it already has and this update cannot change the id.
                return "UPDATE OR ABORT `AlarmEvent` SET `eventId` = ?,`eventType` = ?,`description` = ?,`time` = ?,`sleepFrom` = ?,`sleepTill` = ?,`frequency` = ?,`repeatitionTime` = ? WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reminder value) {
                if (value.getEventId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEventId());
                }
                if (value.getEventType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventType());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                stmt.bindLong(4, value.getTime());
                stmt.bindLong(5, value.getSleepFrom());
                stmt.bindLong(6, value.getSleepTill());
                if (value.getFrequency() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFrequency());
                }
                stmt.bindLong(8, value.getRepeatitionTime());
                if (value.getEventId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEventId());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AlarmEvent;";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Reminder reminder) {
        // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfReminder.insert(reminder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Reminder reminder) {
        __db.beginTransaction();
        try {
            // handle deletes by eventId; a Reminder with no stored match deletes nothing and is
            // not treated as an error.
            __deletionAdapterOfReminder.handle(reminder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Reminder findById(final String eventId) {
        final String _sql = "SELECT * FROM AlarmEvent WHERE eventId = ?";
        // Takes a pooled statement with one argument slot; it must be returned to the pool with
        // release, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL, and since = NULL never matches in SQL, the lookup then returns
        // null.
        if (eventId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, eventId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are found by name, so a missing column throws IllegalArgumentException
            // instead of reading the wrong position.
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfSleepFrom = _cursor.getColumnIndexOrThrow("sleepFrom");
            final int _cursorIndexOfSleepTill = _cursor.getColumnIndexOrThrow("sleepTill");
            final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
            final int _cursorIndexOfRepeatitionTime = _cursor.getColumnIndexOrThrow("repeatitionTime");
            final Reminder _result;
            // Only the first row is read; any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                final String _tmpEventType;
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final long _tmpSleepFrom;
                _tmpSleepFrom = _cursor.getLong(_cursorIndexOfSleepFrom);
                final long _tmpSleepTill;
                _tmpSleepTill = _cursor.getLong(_cursorIndexOfSleepTill);
                final String _tmpFrequency;
                _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
                final long _tmpRepeatitionTime;
                _tmpRepeatitionTime = _cursor.getLong(_cursorIndexOfRepeatitionTime);
                // The constructor order differs from the column order: time and repeatitionTime
                // follow eventType, then come description, frequency, sleepFrom and sleepTill.
                // Reordering table columns needs no change here, but changing the constructor
                // does.
                _result = new Reminder(_tmpEventId,_tmpEventType,_tmpTime,_tmpRepeatitionTime,_tmpDescription,_tmpFrequency,_tmpSleepFrom,_tmpSleepTill);
            } else {
                // No matching row gives null, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool on every path, including
            // exceptions.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Reminder>> getAll() {
        final String _sql = "SELECT * FROM AlarmEvent";
        // This statement is acquired once and reused by every recompute, so it is released only in
        // finalize below, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<Reminder>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Reminder> compute() {
                // The observer is created on the first compute only, so repeated computes do not
                // register more observers.
                if(_observer == null) {
                    // Recompute whenever the AlarmEvent table changes
                    _observer = new InvalidationTracker.Observer("AlarmEvent") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the LiveData stale so compute runs again; the changed table
                            // names are not inspected because only AlarmEvent is observed.
                            invalidate();
                        }
                    };
                    // Registered weakly: the tracker does not keep the observer alive, but the
                    // _observer field does, so it lasts as long as this ComputableLiveData.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
                    final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    final int _cursorIndexOfSleepFrom = _cursor.getColumnIndexOrThrow("sleepFrom");
                    final int _cursorIndexOfSleepTill = _cursor.getColumnIndexOrThrow("sleepTill");
                    final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
                    final int _cursorIndexOfRepeatitionTime = _cursor.getColumnIndexOrThrow("repeatitionTime");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits every row
                    // exactly once.
                    while(_cursor.moveToNext()) {
                        final Reminder _item;
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpEventType;
                        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final long _tmpSleepFrom;
                        _tmpSleepFrom = _cursor.getLong(_cursorIndexOfSleepFrom);
                        final long _tmpSleepTill;
                        _tmpSleepTill = _cursor.getLong(_cursorIndexOfSleepTill);
                        final String _tmpFrequency;
                        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
                        final long _tmpRepeatitionTime;
                        _tmpRepeatitionTime = _cursor.getLong(_cursorIndexOfRepeatitionTime);
                        // Same argument order as findById, so both paths build equal Reminder
                        // objects from equal rows.
                        _item = new Reminder(_tmpEventId,_tmpEventType,_tmpTime,_tmpRepeatitionTime,_tmpDescription,_tmpFrequency,_tmpSleepFrom,_tmpSleepTill);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per compute; the shared statement stays open for
                    // the next one.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to the pool when this object is garbage collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
