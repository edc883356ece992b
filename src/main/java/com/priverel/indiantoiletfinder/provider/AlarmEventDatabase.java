package com.priverel.indiantoiletfinder.provider;

import android.arch.b.b.e;
import android.arch.b.b.f;
import android.arch.lifecycle.k;
import android.content.Context;

import com.priverel.indiantoiletfinder.models.alarm.AlarmEventDao;

public abstract class AlarmEventDatabase extends f {

    private static AlarmEventDatabase instance;
    private final k<Boolean> databaseCreated = new k<>();

    public static AlarmEventDatabase getInstance(final Context context){
        // Lazily creates one shared instance; the second null check inside the lock stops two
        // threads that both passed the first check from each building a database.
        if(instance == null){
            synchronized (AlarmEventDatabase.class) {
                if(instance == null){
                    // The application context is used so the singleton never holds on to an
                    // activity or service context passed in by a caller.
                    instance = buildDatabase(context.getApplicationContext());
                    instance.notifyIfDatabaseExists(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Build the database. The builder only sets up the database configuration and
     * creates a new instance of the database.
     * The SQLite database is only created when it's accessed for the first time.
     */
    private static AlarmEventDatabase buildDatabase(Context context) {
        return e.a(context, AlarmEventDatabase.class, "locate-services-db").a();
    }

    /**
     * Check whether the database exists and mark it if it does.
     */
    private void notifyIfDatabaseExists(Context context){
        // Checks the file on disk rather than opening the database, so this call does not itself
        // create the SQLite file.
        boolean exists = context.getDatabasePath("locate-services-db").exists();
        if(exists){
            markDatabaseCreated();
        }
    }

    /**
     * Marks the database as created.
     */
    private void markDatabaseCreated() {
        databaseCreated.a(true);
    }

    public abstract AlarmEventDao alarmEventDao();

}
