/*
 * Checks the main screen's navigation. The activity starts on HomeFragment with a flat toolbar.
 * Each drawer item then swaps the fragment in content_frame, and the activity title follows the
 * item's title. The language item starts SettingsActivity instead, and the toolbar's filter item
 * starts FilterActivity for a result.
 */
package com.priverel.indiantoiletfinder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.ui.activity.FilterActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.SettingsActivity;
import com.priverel.indiantoiletfinder.ui.fragments.AddToiletFragment;
import com.priverel.indiantoiletfinder.ui.fragments.ContactUsFragment;
import com.priverel.indiantoiletfinder.ui.fragments.FeedbackFragment;
import com.priverel.indiantoiletfinder.ui.fragments.HomeFragment;
import com.priverel.indiantoiletfinder.ui.fragments.ReminderContainerFragment;
import com.priverel.indiantoiletfinder.ui.fragments.RequestToiletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Job 3; the news notification's start is in more/PushTest. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void drawerShowsEachScreenAndToolbarFilterOpensFilterScreen() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Menu drawer = ((NavigationView) nav.findViewById(R.id.navigation_view)).getMenu();
        View toolbar = nav.findViewById(R.id.toolbar);
        waitFor(() -> true);
        assertTrue(content(nav) instanceof HomeFragment);
        assertEquals(0, toolbar.getElevation(), 0);

        // items and screens are parallel arrays, so entry i of one pairs with entry i of the
        // other. nav_home comes last so the loop finishes on HomeFragment.
        int[] items = {R.id.nav_add_toilet, R.id.nav_request_toilet, R.id.nav_reminders, R.id.nav_feedback,
                R.id.nav_contact_us, R.id.nav_home};
        Class<?>[] screens = {AddToiletFragment.class, RequestToiletFragment.class, ReminderContainerFragment.class,
                FeedbackFragment.class, ContactUsFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            waitFor(() -> true);
            assertEquals(screens[i], content(nav).getClass());
            // The activity's title must equal the drawer item's title for every screen visited,
            // not only the first.
            assertEquals(drawer.findItem(items[i]).getTitle(), nav.getTitle());
            // Only the feedback screen is checked for a raised toolbar; the other screens'
            // elevation is not asserted inside the loop.
            if (items[i] == R.id.nav_feedback) assertTrue(toolbar.getElevation() > 0);
        }
        assertEquals(0, toolbar.getElevation(), 0);

        drawer.performIdentifierAction(R.id.nav_language, 0);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(nav).getNextStartedActivity().getComponent().getClassName());

        // clickMenuItem fires the toolbar's options item, which must start FilterActivity for a
        // result under request code 1404.
        shadowOf(nav).clickMenuItem(R.id.menu_toilet_filter);
        ShadowActivity.IntentForResult filter = shadowOf(nav).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(1404, filter.requestCode);
    }

    /**
     * Returns the fragment currently placed in content_frame, or null if none is there.
     */
    private static Fragment content(NavigationActivity nav) {
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
