/*
 * Fills ReviewFeedbackBinding from the inflated layout. Five ids get slots 1 to 5, mapBindings
 * finds the views, and the private constructor casts each slot to its expected type. As nothing is
 * bound, a rebind only clears the dirty flag.
 */
package com.priverel.indiantoiletfinder.binding;

import android.view.View;

import com.priverel.indiantoiletfinder.R;

public class ReviewFeedbackBindingImpl extends ReviewFeedbackBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_add_review, 1);
    sViewsWithIds.put(R.id.txt_review, 2);
    sViewsWithIds.put(R.id.rating_bar, 3);
    sViewsWithIds.put(R.id.feedback_message, 4);
    sViewsWithIds.put(R.id.btn_submit_feedback, 5);
  }
  // all flags start dirty
  private long dirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout mboundView0;

  public ReviewFeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The count of 6 covers the root in slot 0 plus the five ids, so adding an id means raising
    // it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ReviewFeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor: slot 5 (btn_submit_feedback) is the first
    // argument and slot 2 (txt_review) the last.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.hsalf.smilerating.SmileRating) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 0x1 and asks for a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
