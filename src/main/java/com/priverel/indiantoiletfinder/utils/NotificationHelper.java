/*
 * Posts one notification built from a payload: a title and text, an optional large picture fetched
 * from the payload's image URL, and a tap action that opens NavigationActivity. On Android O and
 * later it first registers the channel that the notification is tied to. The builder and manager
 * fields are refilled on every showNotification call, so one instance can be reused.
 */
package com.priverel.indiantoiletfinder.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.fcm.FcmPayload;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {

    private Context context;

    private Notification.Builder builder;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(FcmPayload payload) {

        Intent openNewsActivity = new Intent(context, NavigationActivity.class);
        openNewsActivity.putExtra("source", "notification");
        // The new-task flag is needed because the context may not be an activity, and Android
        // requires it to start an activity from outside one.
        openNewsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 1001 with FLAG_UPDATE_CURRENT makes each call reuse one pending intent and
        // replace its extras with the latest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1001, openNewsActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getContent())
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent);
        // The download runs on the calling thread and blocks until the image arrives or fails.
        if (!AppUtils.isEmpty(payload.getImageUrl())) {
            Bitmap bitmap = downloadBitmap(payload.getImageUrl());
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap));
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // From Android O a notification without a channel id is not shown, so the builder gets
            // the same id as the channel created below; creating a channel that already exists
            // does not add a second one.
            String CHANNEL_ID = "10001";
            CharSequence channelName = "TF_NEWS_UPDATES";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            assert notificationManager != null;
            builder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(channel);
        }

        if (notificationManager != null) {
            // The fixed id 10401 makes each new notification replace the previous one if it is
            // still showing.
            notificationManager.notify(10401, builder.build());
        }
    }

    /**
     * Returns null on any failure after logging it to Crashlytics; the stream is closed and the
     * connection released either way.
     */
    private Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL newurl = new URL(url);
            // Wrapping the connection lets Firebase Performance Monitoring record this request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(newurl.openConnection());
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream also returns null when the bytes are not an image it can decode.
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
