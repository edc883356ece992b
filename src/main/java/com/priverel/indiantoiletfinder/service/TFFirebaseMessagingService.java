/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications. The notification body
 * is parsed from JSON into an FcmPayload and shown through NotificationHelper.
 */
package com.priverel.indiantoiletfinder.service;

import com.priverel.indiantoiletfinder.models.fcm.FcmPayload;
import com.priverel.indiantoiletfinder.utils.NotificationHelper;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class TFFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Data-only messages carry no notification part and are dropped.
        if (message.getNotification() != null)
            handleFcmPayload(message.getNotification().getBody());
    }

    private void handleFcmPayload(String fcmPayload) {

        try {

            Gson gson = new Gson();
            FcmPayload payload = gson.fromJson(fcmPayload, FcmPayload.class);

            NotificationHelper notificationHelper = new NotificationHelper(this);
            notificationHelper.showNotification(payload);

        } catch (Exception e) {
            // Malformed JSON or a display failure is reported to Crashlytics instead of crashing
            // the service.
            Crashlytics.logException(e);
        }
    }
}
