package com.priverel.indiantoiletfinder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.TutorialMainActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.viewpager.widget.ViewPager;

public class TutorialTest extends AppTestBase {

    @Test
    public void getStartedSavesFlagAndOpensMainScreen() {
        TutorialMainActivity activity = Robolectric.buildActivity(TutorialMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        System.out.println(texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.get_started_layout).performClick();
        assertTrue(PrefUtils.getBoolean(activity, "show_tutorial"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }
}
