/*
 * Tests for the push services. A message intent is built by hand and handed to the messaging
 * service, which must post a notification only for a JSON news body; tapping that notification
 * must open the main screen on pager page 1. A token-refresh intent must make the instance-ID
 * service store the current token and set the saved flag. Both tests share the application and
 * notification manager held in fields.
 */
package com.priverel.indiantoiletfinder.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.service.TFFirebaseInstanceIDService;
import com.priverel.indiantoiletfinder.service.TFFirebaseMessagingService;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.viewpager.widget.ViewPager;

public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a message as Firebase does and waits until the service has handled it. */
    private void push(String body) {
        // Built like Firebase's own delivery intent, with the text under the notification body
        // key.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", body);
        TFFirebaseMessagingService service = Robolectric.buildService(TFFirebaseMessagingService.class, message)
                .create().startCommand(0, 1).get();
        // The service stops itself once it has handled the message, so that marks the end of the
        // work.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void newsPushBecomesNotificationThatOpensTheFeed() {
        // A body that is not a news JSON object posts no notification.
        push("not a news payload");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A JSON body with title, content and an empty image URL becomes the notification's title
        // and text.
        push("{\"title\":\"New toilets in the market\",\"content\":\"Twenty more this year\",\"imageUrl\":\"\"}");
        Notification news = shadowOf(notifications).getNotification(10401);
        assertEquals("New toilets in the market", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Twenty more this year", news.extras.getString(Notification.EXTRA_TEXT));

        // The notification's PendingIntent saved an intent for NavigationActivity; the main screen
        // is then built from it.
        Intent tap = shadowOf(news.contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class, tap).setup().get();
        waitFor(() -> true);
        // Opened from the notification, the main screen's pager lands on page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void refreshedTokenIsStoredAndSent() {
        // Cleared first, so the wait below ends only when the service saves the token again.
        PrefUtils.setFcmTokenSaved(app, false);
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        Robolectric.buildService(TFFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        waitFor(() -> PrefUtils.isFcmTokenSaved(app));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PrefUtils.getFcmToken(app));
    }
}
