/*
 * Handles an alarm intent. It reads the event id from the data uri, looks up the reminder on the
 * disk executor and waits for the result. It then posts an insistent alarm notification unless the
 * current time of day falls inside the reminder's sleep window. The wait blocks IntentService's
 * worker thread, not the main thread.
 */
package com.priverel.indiantoiletfinder.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.alarm.Reminder;
import com.priverel.indiantoiletfinder.provider.AlarmEventDatabase;
import com.priverel.indiantoiletfinder.provider.AlarmEventRepository;
import com.priverel.indiantoiletfinder.provider.AppExecutors;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class UtilityService extends IntentService {

    public UtilityService() {
        super("AlarmEventService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        handleAlarmIntent(intent);
    }

    private void handleAlarmIntent(Intent intent) {

        // The intent data must be a uri built by getAlarmEventUri, or this throws.
        final String alarmEventId = AlarmEventRepository.getAlarmEventId(intent.getData());

        AppExecutors executors = new AppExecutors();
        // The cast holds because the default AppExecutors constructor backs disk IO with a
        // single-thread ExecutorService.
        Future<Reminder> future = ((ExecutorService) executors.getDiskIOExecutor())
                .submit(new Callable<Reminder>() {
            @Override
            public Reminder call() throws Exception {
                return loadAlarmEvent();
            }

            public Reminder loadAlarmEvent() {

                return AlarmEventDatabase.getInstance(getApplicationContext()).alarmEventDao()
                        .findById(alarmEventId);
            }
        });

        // If the lookup is interrupted or fails, alarmEvent stays null and nothing is posted.
        Reminder alarmEvent = null;
        try {
            alarmEvent = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        long currentSystemTime = System.currentTimeMillis();

        // Only notify when the current time of day is outside the sleep window, whatever day the
        // sleep times were saved on. A window whose start is later than its end runs past midnight.
        if (alarmEvent != null && !inSleepWindow(minuteOfDay(currentSystemTime),
                minuteOfDay(alarmEvent.getSleepFrom()), minuteOfDay(alarmEvent.getSleepTill()))) {

            NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(NOTIFICATION_SERVICE);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            Notification notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ic_water_glass)
                    .setContentTitle(alarmEvent.getDescription()).setSound(alarmSound)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}).build();
            // FLAG_INSISTENT repeats the sound until the notification is cancelled or opened.
            notification.flags = Notification.FLAG_INSISTENT;
            notificationManager.notify(1, notification);
        }
    }

    private static boolean inSleepWindow(int now, int from, int till) {
        // Example: from 1320 (22:00) and till 420 (07:00) wrap past midnight, so now 1410 is
        // inside and 720 is outside. When from equals till, no time counts as sleeping.
        return from <= till ? from <= now && now < till : now >= from || now < till;
    }

    private static int minuteOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Uses the default time zone and gives 0 to 1439; for example, 14:35 gives 14 * 60 + 35 =
        // 875.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
