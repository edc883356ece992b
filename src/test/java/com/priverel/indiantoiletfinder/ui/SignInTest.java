/*
 * Drives Google sign-in through the main screen's drawer and through the add-toilet and
 * request-toilet screens. Robolectric shadows answer the sign-in intent the app starts. answer
 * checks the action and request code, then returns an account or a cancel. Results are read from
 * the user that PrefUtils stores and from a count of FirebaseAnalytics log lines recording a saved
 * FCM token.
 */
package com.priverel.indiantoiletfinder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.google.android.gms.auth.api.Auth;
import com.google.android.material.navigation.NavigationView;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Job 18: Google sign-in from the main screen, as the device's user answers it. */
public class SignInTest extends AppTestBase {

    /**
     * JUnit builds a new instance for each test, and nanoTime makes each address different, so one
     * test's stored user cannot match another's email.
     */
    private final String email = "asha." + System.nanoTime() + "@example.com";

    /** The device starts, and is left, with no Google account signed in. */
    @Before
    @After
    public void noGoogleAccount() {
        Auth.GoogleSignInApi.signOut(null);
    }

    private static NavigationActivity main() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        waitFor(() -> true);
        return nav;
    }

    private static Menu drawer(NavigationActivity nav) {
        return ((NavigationView) nav.findViewById(R.id.navigation_view)).getMenu();
    }

    /** Answers the Google sign-in screen the app opened with that request code. */
    private void answer(NavigationActivity nav, int requestCode, int result) {
        // Takes the next activity the app started for a result. That start must be the Google
        // sign-in action under the expected request code: 1403 from the drawer, 1402 from the add
        // or request screens.
        ShadowActivity.IntentForResult signIn = shadowOf(nav).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        assertEquals(requestCode, signIn.requestCode);
        Intent account = new Intent().putExtra("email", email).putExtra("givenName", "Asha").putExtra("familyName", "Verma");
        // Only RESULT_OK carries the account extras; a cancelled answer delivers null data.
        shadowOf(nav).receiveResult(signIn.intent, result, result == Activity.RESULT_OK ? account : null);
        waitFor(() -> true);
    }

    private static User storedUser(NavigationActivity nav) {
        // The tests treat a null return as no user stored.
        return PrefUtils.getUserWithLoginPrompt(nav, false);
    }

    /**
     * Each log line containing "fcm_token_saved=success" counts as one token sent, so a second
     * user creation would raise the count to 2.
     */
    private static long tokensSent() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.contains("fcm_token_saved=success")).count();
    }

    @Test
    public void drawerSignInCreatesUserWithTokenOnceAndSignOutClearsIt() {
        // The token is stored before the activity starts, so sign-in has a token to send with the
        // new user.
        PrefUtils.saveFcmToken(RuntimeEnvironment.getApplication(), "device-token-t1");
        NavigationActivity nav = main();
        drawer(nav).performIdentifierAction(R.id.nav_sign_in, 0);
        answer(nav, 1403, Activity.RESULT_OK);
        // Waits for both the stored user and the sent token, since either may arrive after the
        // result is handled.
        waitFor(() -> storedUser(nav) != null && tokensSent() == 1);
        User user = storedUser(nav);
        assertNotNull(user.getId());
        assertEquals(email, user.getEmail());
        assertEquals("Asha", user.getFirstName());
        assertEquals("Verma", user.getLastname());
        assertTrue(texts(nav.getWindow().getDecorView()).contains("Signed in"));
        assertTrue(drawer(nav).findItem(R.id.nav_sign_out).isVisible());

        // A later start signs in silently and, with the user stored, creates nobody again.
        NavigationActivity later = main();
        assertTrue(drawer(later).findItem(R.id.nav_sign_out).isVisible());
        // Waits half a second of wall-clock time to give the second start room to send a token.
        // The count must still be 1 afterwards, proving the second start created nobody again.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, tokensSent());

        drawer(later).performIdentifierAction(R.id.nav_sign_out, 0);
        // Sign-out clears the stored user at once, but the drawer's sign-in item is only waited
        // for.
        assertNull(storedUser(later));
        waitFor(() -> drawer(later).findItem(R.id.nav_sign_in).isVisible());
        // A fresh start after sign-out must not show the sign-out item.
        assertFalse(drawer(main()).findItem(R.id.nav_sign_out).isVisible());
    }

    @Test
    public void addToiletAndRequestAskForSignInAndACancelledSignInOffersRetry() {
        NavigationActivity nav = main();
        drawer(nav).performIdentifierAction(R.id.nav_add_toilet, 0);
        waitFor(() -> nav.findViewById(R.id.btn_contibute) != null);
        nav.findViewById(R.id.btn_contibute).performClick();
        answer(nav, 1402, Activity.RESULT_CANCELED);
        assertNull(storedUser(nav));
        // A cancelled sign-in leaves no user and shows "Please sign in to continue". The snackbar
        // action then restarts sign-in with the same code 1402.
        assertTrue(texts(nav.getWindow().getDecorView()).contains("Please sign in to continue"));
        nav.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        answer(nav, 1402, Activity.RESULT_OK);
        waitFor(() -> storedUser(nav) != null);
        assertEquals(email, storedUser(nav).getEmail());

        // Signs out first so the request screen also needs sign-in. That start is only checked for
        // code 1402 and is not answered.
        drawer(nav).performIdentifierAction(R.id.nav_sign_out, 0);
        drawer(nav).performIdentifierAction(R.id.nav_request_toilet, 0);
        waitFor(() -> nav.findViewById(R.id.requestToiletSubmit) != null);
        nav.findViewById(R.id.requestToiletSubmit).performClick();
        assertEquals(1402, shadowOf(nav).getNextStartedActivityForResult().requestCode);
    }
}
