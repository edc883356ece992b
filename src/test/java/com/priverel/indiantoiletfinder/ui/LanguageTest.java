/*
 * Picks Hindi on the language screen reached from the drawer, then checks that the choice is saved
 * and that the app restarts its main screen in a fresh task. The news page and the filter screen
 * must then show Hindi text and not the English. screen and next repeat the helpers of
 * ToiletDetailJobsTest, and restoreLocale undoes the JVM-wide default locale change after each
 * test.
 */
package com.priverel.indiantoiletfinder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.ui.activity.FilterActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.SettingsActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

/** Job 19: the language screen, then news and filters in the chosen language. */
public class LanguageTest extends AppTestBase {

    /**
     * Captured when JUnit creates the instance for a test, before anything switches the locale.
     */
    private final Locale before = Locale.getDefault();

    /** LocaleContextWrapper sets the JVM's default locale too. */
    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String screen(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void hindiChoiceIsSavedAndRestartedMainScreenAsksNewsAndFiltersInHindi() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((NavigationView) nav.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_language, 0);
        SettingsActivity settings = next(nav, SettingsActivity.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.language_english)).isChecked());

        settings.findViewById(R.id.language_hindi).performClick();
        // The saved locale now reads hi; en is only the fallback passed in.
        assertEquals("hi", PrefUtils.getSavedLocale(settings, "en"));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).peekNextStartedActivity();
        // The flags must equal exactly these two, so the restart clears the old task and its
        // English screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        NavigationActivity hindi = next(settings, NavigationActivity.class);
        assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ((ViewPager) hindi.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> screen(hindi).contains("शहर के केंद्र में और सार्वजनिक शौचालय"));
        assertFalse(screen(hindi).contains("More public toilets for the city centre"));

        // The filter menu item starts FilterActivity for a result, so its intent is taken from the
        // for-result record and the activity is built by hand.
        shadowOf(hindi).clickMenuItem(R.id.menu_toilet_filter);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                shadowOf(hindi).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> screen(filter).contains("शुल्क"));
        assertFalse(screen(filter).contains("Charges"));
    }
}
