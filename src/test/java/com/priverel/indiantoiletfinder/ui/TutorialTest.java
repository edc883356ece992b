/*
 * Covers the launch path through TutorialMainActivity. A first run shows a three-page tutorial
 * whose last page saves the "show_tutorial" flag and opens NavigationActivity. On a later launch
 * the activity finishes at once and forwards either to the main screen or to ForceUpdateActivity,
 * depending on the remote version code. Remote values are set as system properties and picked up
 * by re-running Application.onCreate; the After method clears them the same way.
 */
package com.priverel.indiantoiletfinder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.ui.activity.ForceUpdateActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.TutorialMainActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.viewpager.widget.ViewPager;

public class TutorialTest extends AppTestBase {

    /**
     * Prefix of the system properties this test sets as remote config values.
     */
    private static final String REMOTE = "firebase.remoteconfig.";

    /** Gives the remote config server these values and starts the app again, which fetches them. */
    private static void remote(String versionCode, String changelog) {
        System.setProperty(REMOTE + "appVersionCode", versionCode);
        System.setProperty(REMOTE + "versionReleaseChangelog", changelog);
        RuntimeEnvironment.getApplication().onCreate();
        waitFor(() -> true);
    }

    @After
    public void serverWithoutValues() {
        // Clears both values and re-runs onCreate so the next test starts without them.
        System.clearProperty(REMOTE + "appVersionCode");
        System.clearProperty(REMOTE + "versionReleaseChangelog");
        RuntimeEnvironment.getApplication().onCreate();
        waitFor(() -> true);
    }

    /** A later launch: the tutorial was seen before. */
    private static Intent relaunch() {
        // A true "show_tutorial" marks the tutorial as seen, which is also the value that Get
        // started saves.
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "show_tutorial", true);
        Activity launcher = Robolectric.buildActivity(TutorialMainActivity.class).setup().get();
        // On a later launch the tutorial activity must finish immediately. The intent it started
        // tells where the launch went.
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static int dot(Activity activity, int id) {
        // Returns the drawable resource that an indicator's background was created from, so the
        // test can tell the selected dot from the plain ones.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void getStartedSavesFlagAndOpensMainScreen() {
        TutorialMainActivity activity = Robolectric.buildActivity(TutorialMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages. Its dot turns blue while the first dot stays
        // plain.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.blue_circular_show, dot(activity, R.id.third_indicator));
        assertEquals(R.drawable.circular_show, dot(activity, R.id.first_indicator));
        activity.findViewById(R.id.get_started_layout).performClick();
        assertTrue(PrefUtils.getBoolean(activity, "show_tutorial"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesStraightToMainScreenWhileRemoteVersionIs29() {
        // With a remote version code of 29, the launch goes straight to the main screen. The next
        // test shows that 30 sends it to ForceUpdateActivity instead.
        remote("29", "");
        assertEquals(NavigationActivity.class.getName(), relaunch().getComponent().getClassName());
    }

    @Test
    public void remoteVersion30ForcesUpdateShowingChangelogWithStoreButton() {
        remote("30", "Hindi news and faster maps");
        Intent next = relaunch();
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());

        // Builds the update screen from the exact intent the launcher sent, so whatever the
        // launcher put in that intent reaches the screen.
        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
        assertTrue(texts(update.getWindow().getDecorView()).contains("Hindi news and faster maps"));
        update.findViewById(R.id.action_button).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store button opens the market details page for the app's own package.
        assertEquals("market://details?id=com.priverel.indiantoiletfinder", store.getDataString());
    }
}
