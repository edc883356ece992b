/*
 * Holds a tabbed screen's root LinearLayout, its TabLayout and its ViewPager as public final
 * fields; none are bound to data, so the generated subclass just assigns them once.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public final LinearLayout container; // not bound
  public final ViewPager pager; // not bound
  public final TabLayout tabLayout; // not bound

  protected TabbedPagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ViewPager pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }
}
