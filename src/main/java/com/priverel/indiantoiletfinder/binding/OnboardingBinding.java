package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * This holds the tutorial screen: the page pager, the included indicator dots and the get started
 * button. The included layout has a binding of its own.
 */
public abstract class OnboardingBinding extends ViewDataBinding {

    // views with ids
    public final CircularIndicatorBinding circularIndicator;
    /**
     * The pager and the button row are plain views. circularIndicator is a binding, not a view.
     */
    public final LinearLayout getStartedLayout;
    public final ViewPager viewPager;

    /**
     * The order is included binding, button row, pager. OnboardingBindingImpl passes slots 2, 3
     * and 1 to match.
     */
    protected OnboardingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                CircularIndicatorBinding circularIndicator,
                                LinearLayout getStartedLayout,
                                ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.circularIndicator = circularIndicator;
        // This must follow the assignment, because it is passed the field. Once registered, the
        // dots binding is rebound along with this one.
        setContainedBinding(this.circularIndicator);
        this.getStartedLayout = getStartedLayout;
        this.viewPager = viewPager;
    }
}
