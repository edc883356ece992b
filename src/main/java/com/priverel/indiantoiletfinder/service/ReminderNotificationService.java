/*
 * A broadcast receiver that, for any broadcast it receives, shows a toast and posts a fixed
 * notification.
 */
package com.priverel.indiantoiletfinder.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import com.priverel.indiantoiletfinder.R;

public class ReminderNotificationService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Toast.makeText(context, "Asdsa", Toast.LENGTH_LONG).show();

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("My notification")
                        .setContentText("Hello World!");

        NotificationManager mNotificationManager =

                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses id 1, the same id UtilityService posts with, so each notification replaces the
        // other's last one.
        mNotificationManager.notify(1, mBuilder.build());
    }


}
