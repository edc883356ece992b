/*
 * Runs the onboarding pager on launch, or sends the user straight on once the stored flag says it
 * has been seen. When the flag is set, a remote config value decides whether the force-update
 * screen or NavigationActivity opens, and this activity finishes. Otherwise a three-page ViewPager
 * shows one image fragment per page. The page listener keeps the three indicator dots in step with
 * the selected page, and the get-started view stores the flag and moves on.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.OnboardingBinding;
import com.priverel.indiantoiletfinder.ui.fragments.TutorialFragment;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class TutorialMainActivity extends AppCompatActivity {

    private boolean tutorialSeen;
    private OnboardingBinding binding;
    private TutorialPagerAdapter pagerAdapter;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Only page selection does anything here; the scroll callbacks are empty, so the dots change
     * on selection, not during scrolling.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageSelected(int position) {
            selectPage(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before any content view is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The flag is set only by the get-started click.
        tutorialSeen = PrefUtils.getBoolean(this, "show_tutorial");
        // Firebase is initialized first so that getInstance below has a default app to bind to.
        FirebaseApp.initializeApp(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // The update check runs only for returning users; a first launch always reaches the
        // tutorial layout.
        if (tutorialSeen && isForceUpdateNeeded()) {
            startActivity(new Intent(this, ForceUpdateActivity.class));
            finish();
        } else if (tutorialSeen) {
            startActivity(new Intent(this, NavigationActivity.class));
            finish();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial_main);
        binding.getStartedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Storing the flag makes the next launch skip the tutorial and go straight on.
                PrefUtils.setBoolean(TutorialMainActivity.this, "show_tutorial", true);
                startActivity(new Intent(TutorialMainActivity.this, NavigationActivity.class));
            }
        });
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Reads the remote string as an int and compares it to 29; for example "30" gives true because
     * 29 < 30, while "29" or anything lower gives false.
     */
    private boolean isForceUpdateNeeded() {
        int appVersion = Integer.valueOf(remoteConfig.getString("appVersionCode"));
        return 29 < appVersion;
    }


    /**
     * Highlights exactly one of the three dots: position 1 gives the second dot the blue drawable
     * and the first and third the plain one. A position outside 0–2 leaves all three plain.
     */
    private void updateIndicator(int position) {
        binding.circularIndicator.firstIndicator.setBackgroundResource(position == 0 ? R.drawable.blue_circular_show : R.drawable.circular_show);
        binding.circularIndicator.secondIndicator.setBackgroundResource(position == 1 ? R.drawable.blue_circular_show : R.drawable.circular_show);
        binding.circularIndicator.thirdIndicator.setBackgroundResource(position == 2 ? R.drawable.blue_circular_show : R.drawable.circular_show);

    }

    private void selectPage(int pagePosition) {

        // Only positions 0 to 2 reach updateIndicator; any other value is ignored, matching the
        // adapter's three pages.
        switch (pagePosition) {

            case 0:
                updateIndicator(pagePosition);
                break;
            case 1:
                updateIndicator(pagePosition);
                break;
            case 2:
                updateIndicator(pagePosition);
                break;

        }
    }

    /**
     * Serves three pages, each a fresh TutorialFragment carrying a drawable id under "ImageId";
     * FragmentPagerAdapter calls getItem only when a page has no fragment yet.
     */
    public class TutorialPagerAdapter extends FragmentPagerAdapter {

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Puts the image id into the bundle and attaches it as the fragment's arguments, before
         * the fragment is handed to the pager.
         */
        private Fragment createPage(Fragment currentPage, Bundle arguments, int drawable) {
            arguments.putInt("ImageId", drawable);
            currentPage.setArguments(arguments);
            return currentPage;
        }

        @Override
        public Fragment getItem(int position) {
            final TutorialFragment currentPage = new TutorialFragment();
            Bundle currentPageArguments = new Bundle();

            switch (position) {
                case 0:
                    return createPage(currentPage, currentPageArguments, R.drawable.tutorial_screen1);
                case 1:
                    return createPage(currentPage, currentPageArguments, R.drawable.test_tut2);
                case 2:
                    return createPage(currentPage, currentPageArguments, R.drawable.tutorial_screen3);
            }
            // Reached only for positions past the three cases, which getCount keeps the pager from
            // requesting.
            return null;

        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
