/*
 * Tests for the feedback and contact-us screens, each opened by selecting a drawer item on the
 * main screen. Feedback is checked against a failing and then a succeeding backend, against the
 * screen being destroyed while a send is pending, without a signed-in user, and with blank text.
 * Contact us is checked by the intents its two buttons start. openFromDrawer is shared with
 * ReminderTest.
 */
package com.priverel.indiantoiletfinder.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.android.material.navigation.NavigationView;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class FeedbackContactTest extends AppTestBase {

    /** Starts the main screen and taps a drawer item, as a user opens a screen. */
    static NavigationActivity openFromDrawer(int itemId) {
        // Builds and fully sets up a fresh main screen before selecting the item.
        return openFromDrawer(Robolectric.buildActivity(NavigationActivity.class).setup(), itemId);
    }

    static NavigationActivity openFromDrawer(ActivityController<NavigationActivity> controller, int itemId) {
        NavigationActivity activity = controller.get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Runs the menu item's action as a drawer tap would, which swaps in that item's screen.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        waitFor(() -> true);
        return activity;
    }

    private static void signIn(NavigationActivity activity) {
        // Only id and e-mail are filled in; that is all the stored user needs here.
        PrefUtils.saveUser(activity, new Gson().fromJson("{\"id\":\"u1\",\"email\":\"asha.verma@example.com\"}", User.class));
    }

    private static void submit(NavigationActivity activity, String message) {
        ((EditText) activity.findViewById(R.id.feedback_message)).setText(message);
        activity.findViewById(R.id.feedbackbsubmit).performClick();
    }

    @Test
    public void signedInUserSendsFeedback() throws Exception {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = openFromDrawer(controller, R.id.nav_feedback);
        signIn(activity);
        // Refused by the server: the failure is shown and the message kept.
        withBackendAnswering(500, () -> {
            // The surrounding spaces are kept in the field after the failure, which the next
            // assertion checks.
            submit(activity, "  Please add more toilets near the metro  ");
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.feedback_failure)));
        });
        assertEquals("  Please add more toilets near the metro  ", ((EditText) activity.findViewById(R.id.feedback_message)).getText().toString());
        // The same untrimmed text is sent again outside the failing block; success shows the
        // thanks and empties the field.
        activity.findViewById(R.id.feedbackbsubmit).performClick();
        String thanks = activity.getString(R.string.feedback_success);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(thanks));
        assertEquals("", ((EditText) activity.findViewById(R.id.feedback_message)).getText().toString());

        // Closed while the feedback is pending: the cancelled call fails quietly after detach.
        withBackendAnswering(0, () -> {
            submit(activity, "Clean the toilet at the bus stand");
            // The screen is torn down while the send is still pending.
            controller.pause().stop().destroy();
            // There is nothing to wait on, so it waits half a second of wall time; the test passes
            // if the late failure throws nothing.
            long until = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > until);
        });
    }

    @Test
    public void feedbackAsksForSignInAndRefusesBlankText() {
        NavigationActivity activity = openFromDrawer(R.id.nav_feedback);
        // No user is stored, so sending must start sign-in instead.
        PrefUtils.clearUser(activity);
        submit(activity, "Nice app");
        ShadowActivity.IntentForResult started;
        // Skips other for-result starts until one with request code 1402 turns up or the queue is
        // empty.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && started.requestCode != 1402);
        assertNotNull("sign-in started", started);
        // The text survives the detour to sign-in.
        assertEquals("Nice app", ((EditText) activity.findViewById(R.id.feedback_message)).getText().toString());

        signIn(activity);
        // Whitespace only counts as blank: an error is shown and no thanks.
        submit(activity, "   ");
        waitFor(() -> true);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.enter_feedback_error_text)));
        assertFalse(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.feedback_success)));
    }

    @Test
    public void contactUsOpensSocialPageAndMailChooser() {
        NavigationActivity activity = openFromDrawer(R.id.nav_contact_us);
        // The social button opens its page URL, taken from the string resource, with ACTION_VIEW.
        activity.findViewById(R.id.fb).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.facebook_page_url), page.getDataString());

        // The mail button wraps an ACTION_SEND in a chooser; the address is read from the wrapped
        // intent's EXTRA_EMAIL.
        activity.findViewById(R.id.gmail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
