package com.priverel.indiantoiletfinder.provider;

import com.priverel.indiantoiletfinder.models.alarm.AlarmEventDao;
import com.priverel.indiantoiletfinder.models.alarm.AlarmEventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AlarmEventDatabase_Impl extends AlarmEventDatabase {
    private volatile AlarmEventDao dao;

    @Override
    protected android.arch.b.a.c createOpenHelper(android.arch.b.b.a_2 config) {
        android.arch.b.b.h _openCallback = new android.arch.b.b.h(config, new android.arch.b.b.h.a_2(1) {
            @Override
            public void b(android.arch.b.a.b _db) {
                // The eventId column is the primary key, so storing a second event with the same
                // id conflicts with the existing row.
                _db.c("CREATE TABLE IF NOT EXISTS `AlarmEvent` (`eventId` TEXT NOT NULL, `eventType` TEXT, `description` TEXT, `time` INTEGER NOT NULL, `sleepFrom` INTEGER NOT NULL, `sleepTill` INTEGER NOT NULL, `frequency` TEXT, `repeatitionTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema identity hash into the master table; the same hash is passed
                // to the open callback below, and changing the table definition without changing
                // both breaks that pairing.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"834589a2bca9fe15dc5bfe7489db0d88\")");
            }

            @Override
            public void a(android.arch.b.a.b _db) {
                // Drops the only entity table, discarding all stored alarm events.
                _db.c("DROP TABLE IF EXISTS `AlarmEvent`");
            }

            @Override
            protected void d(android.arch.b.a.b _db) {
                // Runs each registered callback once, after the tables have been created.
                if (AlarmEventDatabase_Impl.this.c_3 != null) {
                    for (int _i = 0, _size = AlarmEventDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
                        AlarmEventDatabase_Impl.this.c_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void c(android.arch.b.a.b _db) {
                // The open database is stored before the callbacks run, so they see a usable
                // database.
                AlarmEventDatabase_Impl.this.a = _db;
                AlarmEventDatabase_Impl.this.a(_db);
                if (AlarmEventDatabase_Impl.this.c_3 != null) {
                    for (int _i = 0, _size = AlarmEventDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
                        AlarmEventDatabase_Impl.this.c_3.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void e(android.arch.b.a.b _db) {
                // The expected column layout must match the CREATE TABLE statement above exactly:
                // type, not-null flag and primary-key position (1 for eventId, 0 for the rest).
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsAlarmEvent = new HashMap<String, android.arch.b.b.b.a_2.a_3>(8);
                _columnsAlarmEvent.put("eventId", new android.arch.b.b.b.a_2.a_3("eventId", "TEXT", true, 1));
                _columnsAlarmEvent.put("eventType", new android.arch.b.b.b.a_2.a_3("eventType", "TEXT", false, 0));
                _columnsAlarmEvent.put("description", new android.arch.b.b.b.a_2.a_3("description", "TEXT", false, 0));
                _columnsAlarmEvent.put("time", new android.arch.b.b.b.a_2.a_3("time", "INTEGER", true, 0));
                _columnsAlarmEvent.put("sleepFrom", new android.arch.b.b.b.a_2.a_3("sleepFrom", "INTEGER", true, 0));
                _columnsAlarmEvent.put("sleepTill", new android.arch.b.b.b.a_2.a_3("sleepTill", "INTEGER", true, 0));
                _columnsAlarmEvent.put("frequency", new android.arch.b.b.b.a_2.a_3("frequency", "TEXT", false, 0));
                _columnsAlarmEvent.put("repeatitionTime", new android.arch.b.b.b.a_2.a_3("repeatitionTime", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b> _foreignKeysAlarmEvent = new HashSet<android.arch.b.b.b.a_2.b>(0);
                final HashSet<android.arch.b.b.b.a_2.d> _indicesAlarmEvent = new HashSet<android.arch.b.b.b.a_2.d>(0);
                final android.arch.b.b.b.a_2 _infoAlarmEvent = new android.arch.b.b.b.a_2("AlarmEvent", _columnsAlarmEvent, _foreignKeysAlarmEvent, _indicesAlarmEvent);
                final android.arch.b.b.b.a_2 _existingAlarmEvent = android.arch.b.b.b.a_2.a(_db, "AlarmEvent");
                // A mismatch between the expected and actual table aborts opening with a message
                // showing both layouts, rather than continuing against an unexpected schema.
                if (!_infoAlarmEvent.equals(_existingAlarmEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle AlarmEvent(com.priverel.indiantoiletfinder.models.alarm.AlarmEvent).\n"
                            + " Expected:\n" + _infoAlarmEvent + "\n"
                            + " Found:\n" + _existingAlarmEvent);
                }
            }
        }, "834589a2bca9fe15dc5bfe7489db0d88", "479d471d3c1e5c80d0e59f18bc39576c");
        final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(config.b).a(config.c).a(_openCallback).a();
        final android.arch.b.a.c _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.b.b.d createInvalidationTracker() {
        // Tracks only the AlarmEvent table; changes to other tables will not be observed.
        return new android.arch.b.b.d(this, "AlarmEvent");
    }

    @Override
    public AlarmEventDao alarmEventDao() {
        // Double-checked creation of the DAO; the field is volatile, so a reader outside the lock
        // sees a fully built instance.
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
