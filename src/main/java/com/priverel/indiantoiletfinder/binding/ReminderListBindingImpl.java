/*
 * Fills ReminderListBinding from the inflated layout by mapping four view ids to array slots and
 * passing the matching entries to the base constructor. The dirty flag only tracks a pending
 * rebind, since there are no expressions to evaluate, and executeBindings clears it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.view.View;

import com.priverel.indiantoiletfinder.R;

public class ReminderListBindingImpl extends ReminderListBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.select_heading, 1);
    sViewsWithIds.put(R.id.btn_water_reminder, 2);
    sViewsWithIds.put(R.id.btn_medicine_reminder, 3);
    sViewsWithIds.put(R.id.recycler_reminder, 4);
  }
  // all flags start dirty
  private long dirtyFlags = -1L;
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ReminderListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ReminderListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order: slot 3 (btn_medicine_reminder) comes
    // first and slot 1 (select_heading) last. A new id therefore needs both a slot here and a
    // matching parameter.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // The root ConstraintLayout sits in slot 0; its plain tag is cleared and setRootTag links this
    // binding to the root view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
