/*
 * Builds MainContentBinding from the inflated main layout, where three included layouts get their
 * own bindings and two plain views are found by id. Invalidation, pending checks and execution on
 * this binding are passed on to the three child bindings, so refreshing the main content also
 * refreshes the included layouts.
 */
package com.priverel.indiantoiletfinder.binding;

import android.view.View;

import com.priverel.indiantoiletfinder.R;

public class MainContentBindingImpl extends MainContentBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    // Included layouts take slots 1 to 3 in the order listed, the two ids take slots 4 and 5, and
    // the root takes slot 0, so mapBindings needs an array of 6.
    sIncludes.setIncludes(0
        , new String[] {"other_toilet_warning", "previous_toilet_detail_layout", "layout_bottom_sheet"},
        new int[] {1, 2, 3},
        new int[] {R.layout.other_toilet_warning, R.layout.previous_toilet_detail_layout, R.layout.layout_bottom_sheet});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.map, 4);
    sViewsWithIds.put(R.id.show_list, 5);
  }
  // all flags start dirty
  private long dirtyFlags = -1L;

  public MainContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MainContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 gives one field per included binding. The warning binding comes
    // from slot 1 even though it is the last argument, because arguments follow the base
    // constructor's order.
    super(bindingComponent, root, 3
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.priverel.indiantoiletfinder.binding.PreviousToiletDetailBinding) bindings[2]
        , (com.priverel.indiantoiletfinder.binding.ToiletListBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.priverel.indiantoiletfinder.binding.WarningBinding) bindings[1]
        );
    this.mainContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits 0x1, 0x2 and 0x4 are left for the three local fields, so the whole-layout
        // invalidate bit is 0x8.
        dirtyFlags = 0x8L;
    }
    warningLayout.invalidateAll();
    previousToiletLayout.invalidateAll();
    toiletListLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (warningLayout.hasPendingBindings()) {
        return true;
    }
    if (previousToiletLayout.hasPendingBindings()) {
        return true;
    }
    if (toiletListLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
    executeBindingsOn(warningLayout);
    executeBindingsOn(previousToiletLayout);
    executeBindingsOn(toiletListLayout);
  }
}
