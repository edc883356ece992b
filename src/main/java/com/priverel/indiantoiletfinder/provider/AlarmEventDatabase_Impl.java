/*
 * Supplies the concrete SQLite schema behind the abstract AlarmEventDatabase. createOpenHelper
 * gives Room an open helper whose delegate creates, drops and checks the single AlarmEvent table,
 * and forwards create and open events to any registered callbacks. Opening the database also
 * stores the live handle and starts the invalidation tracker. clearAllTables empties the table off
 * the main thread, and alarmEventDao returns one shared DAO, built on first request.
 */
package com.priverel.indiantoiletfinder.provider;

import com.priverel.indiantoiletfinder.models.alarm.AlarmEventDao;
import com.priverel.indiantoiletfinder.models.alarm.AlarmEventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AlarmEventDatabase_Impl extends AlarmEventDatabase {
    /**
     * Volatile so that the unsynchronized null check in alarmEventDao sees a DAO fully published
     * by another thread.
     */
    private volatile AlarmEventDao dao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // Delegate version 1 is the schema version. The two strings after the delegate are
        // identity hashes that RoomOpenHelper compares with room_master_table when it opens the
        // file.
        androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(config, new androidx.room.RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // This column list must agree with the expected TableInfo built in
                // validateMigration, or validation throws after the next migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmEvent` (`eventId` TEXT NOT NULL, `eventType` TEXT, `description` TEXT, `time` INTEGER NOT NULL, `sleepFrom` INTEGER NOT NULL, `sleepTill` INTEGER NOT NULL, `frequency` TEXT, `repeatitionTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash string passed to RoomOpenHelper below,
                // so a later open can tell whether the stored schema matches.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"834589a2bca9fe15dc5bfe7489db0d88\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AlarmEvent`");
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mCallbacks may be null when no callbacks were added, hence the guard. Each
                // callback sees the new database in registration order.
                if (AlarmEventDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AlarmEventDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AlarmEventDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The handle and tracker are set up before user callbacks run, so a callback that
                // queries the database finds it ready.
                AlarmEventDatabase_Impl.this.mDatabase = _db;
                AlarmEventDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AlarmEventDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AlarmEventDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AlarmEventDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Each Column gives the name, the SQL type, whether it is NOT NULL, and its
                // position in the primary key (0 means outside the key). eventId is key column 1.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAlarmEvent = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
                _columnsAlarmEvent.put("eventId", new androidx.room.util.TableInfo.Column("eventId", "TEXT", true, 1));
                _columnsAlarmEvent.put("eventType", new androidx.room.util.TableInfo.Column("eventType", "TEXT", false, 0));
                _columnsAlarmEvent.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0));
                _columnsAlarmEvent.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0));
                _columnsAlarmEvent.put("sleepFrom", new androidx.room.util.TableInfo.Column("sleepFrom", "INTEGER", true, 0));
                _columnsAlarmEvent.put("sleepTill", new androidx.room.util.TableInfo.Column("sleepTill", "INTEGER", true, 0));
                _columnsAlarmEvent.put("frequency", new androidx.room.util.TableInfo.Column("frequency", "TEXT", false, 0));
                _columnsAlarmEvent.put("repeatitionTime", new androidx.room.util.TableInfo.Column("repeatitionTime", "INTEGER", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAlarmEvent = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesAlarmEvent = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoAlarmEvent = new androidx.room.util.TableInfo("AlarmEvent", _columnsAlarmEvent, _foreignKeysAlarmEvent, _indicesAlarmEvent);
                // Reads the table as it exists after migration and compares it with the expected
                // shape. Any difference aborts, with both descriptions in the message.
                final androidx.room.util.TableInfo _existingAlarmEvent = androidx.room.util.TableInfo.read(_db, "AlarmEvent");
                if (!_infoAlarmEvent.equals(_existingAlarmEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle AlarmEvent(com.priverel.indiantoiletfinder.models.alarm.AlarmEvent).\n"
                            + " Expected:\n" + _infoAlarmEvent + "\n"
                            + " Found:\n" + _existingAlarmEvent);
                }
            }
        }, "834589a2bca9fe15dc5bfe7489db0d88", "479d471d3c1e5c80d0e59f18bc39576c");
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        return new androidx.room.InvalidationTracker(this, "AlarmEvent");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete, checkpoint and VACUUM below do
        // disk work.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AlarmEvent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint runs even if the delete failed, flushing pending log pages before
            // VACUUM rebuilds the file. VACUUM is skipped while an outer transaction is open,
            // because SQLite refuses to run it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AlarmEventDao alarmEventDao() {
        // Double-checked locking. The second check inside the lock stops two racing threads from
        // each building a DAO.
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                if(dao == null) {
                    dao = new AlarmEventDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
