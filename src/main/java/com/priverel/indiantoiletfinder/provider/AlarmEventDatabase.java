package com.priverel.indiantoiletfinder.provider;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;

import com.priverel.indiantoiletfinder.models.alarm.AlarmEventDao;

public abstract class AlarmEventDatabase extends RoomDatabase {

    private static volatile AlarmEventDatabase instance;
    private final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();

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
        return Room.databaseBuilder(context, AlarmEventDatabase.class, "locate-services-db").build();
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
        databaseCreated.postValue(true);
    }

    public abstract AlarmEventDao alarmEventDao();

}
