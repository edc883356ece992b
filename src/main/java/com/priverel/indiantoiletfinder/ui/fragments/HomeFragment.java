/*
 * Builds a home screen with two tabs over a swipeable pager: page 0 is a map and every other page
 * is a feed. The tab bar and pager are kept in step both ways: a page-change listener updates the
 * selected tab, and a tab listener moves the pager. Location changes and requests to show a toilet
 * are passed on to whichever child fragments the child fragment manager holds at that moment.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.TabbedPagerBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.BaseLocationActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;

public class HomeFragment extends Fragment implements BaseLocationActivity.OnLocationChangedListener{

    private TabbedPagerBinding binding;
    private ViewPager viewPager;

    @Override
    public void onResume() {
        super.onResume();
        // getActivity returns null while the fragment is detached, so the check avoids
        // dereferencing it; the cast assumes the host is a NavigationActivity.
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).setToolbarShadowVisible(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        final TabLayout tabLayout = binding.tabLayout;

        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_toilet_text)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_news_text)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = binding.pager;

        // The page count comes from the tab count, two here, so the pager never has more pages
        // than there are tabs.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(tabListener);

        return binding.getRoot();
    }

    /**
     * The listener reads viewPager when a tab is selected; it is registered only after viewPager
     * is assigned in onCreateView.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onLocationChanged() {
        // Only child fragments that currently exist receive the update; a page the state adapter
        // has not created, or has destroyed, misses it.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (BaseLocationActivity.OnLocationChangedListener.class.isInstance(fragment)) {
                ((BaseLocationActivity.OnLocationChangedListener) fragment).onLocationChanged();
            }
        }
    }

    public void showToilet(Toilet toilet)
    {
        // If no MapsFragment is currently present, the toilet is not shown and nothing else
        // happens.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (MapsFragment.class.isInstance(fragment)) {
               ((MapsFragment) fragment).showToilet(toilet);
            }
        }
    }


    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        private int pageCount;

        TabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields a FeedFragment, so a third tab would also show a
            // feed.
            if (position == 0)
                return new MapsFragment();
            else
                return new FeedFragment();
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

}
