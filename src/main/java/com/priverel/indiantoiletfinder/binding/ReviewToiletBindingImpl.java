/*
 * Fills ReviewToiletBinding from the inflated review layout. Fifteen ids in sViewsWithIds get
 * slots 1 to 15, mapBindings collects the views into a 16-slot array, and the private constructor
 * casts each slot for the base constructor. No expressions are bound, so executeBindings only
 * clears the dirty flag set by invalidateAll.
 */
package com.priverel.indiantoiletfinder.binding;

import android.view.View;

import com.priverel.indiantoiletfinder.R;

public class ReviewToiletBindingImpl extends ReviewToiletBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots run in the order the ids are listed here; slot 0 is reserved for the root
    // ConstraintLayout.
    sViewsWithIds.put(R.id.img_bg_view, 1);
    sViewsWithIds.put(R.id.navigation_back, 2);
    sViewsWithIds.put(R.id.review_toilet_heading, 3);
    sViewsWithIds.put(R.id.ques_cleanliness, 4);
    sViewsWithIds.put(R.id.options_cleanliness, 5);
    sViewsWithIds.put(R.id.ques_water, 6);
    sViewsWithIds.put(R.id.option_water_avail, 7);
    sViewsWithIds.put(R.id.option_soap_avail, 8);
    sViewsWithIds.put(R.id.option_dustbin_avail, 9);
    sViewsWithIds.put(R.id.option_doors_lock_avail, 10);
    sViewsWithIds.put(R.id.ques_safety, 11);
    sViewsWithIds.put(R.id.options_safety, 12);
    sViewsWithIds.put(R.id.ques_overall_rating, 13);
    sViewsWithIds.put(R.id.options_overall_rating, 14);
    sViewsWithIds.put(R.id.btn_submit_review, 15);
  }
  // all flags start dirty
  private long dirtyFlags = -1L;
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ReviewToiletBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ReviewToiletBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter list, not slot order. Slot 15
    // (btn_submit_review) comes first, the CheckBoxes are taken from slots 10 down to 7, and slot
    // 3 (review_toilet_heading) is last. Renumbering an id without updating these indices could
    // put a view in the wrong field or throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[7]
        , (com.hsalf.smilerating.SmileRating) bindings[5]
        , (com.hsalf.smilerating.SmileRating) bindings[14]
        , (com.hsalf.smilerating.SmileRating) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, the whole-layout bit, as the flag mapping below records.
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
