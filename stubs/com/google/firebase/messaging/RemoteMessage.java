// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): a message
// read from the MESSAGING_EVENT intent's extras. It has a notification part when the extras hold
// "gcm.notification.body" or "gcm.notification.title" (String); getBody() is the former.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    private static final String BODY = "gcm.notification.body";
    private static final String TITLE = "gcm.notification.title";

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        if (data.containsKey(BODY) || data.containsKey(TITLE)) {
            return new Notification(data.getString(BODY));
        }
        return null;
    }

    public static class Notification {

        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
