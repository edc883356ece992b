package com.priverel.indiantoiletfinder.binding;

import android.view.View;

import com.priverel.indiantoiletfinder.R;

/**
 * The root is index 0 and is also the rootLayout field. The ids are 1 to 3, giving an array size
 * of 4.
 */
public class RequestToiletBindingImpl extends RequestToiletBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.map, 1);
    sViewsWithIds.put(R.id.requestToiletSubmit, 2);
    sViewsWithIds.put(R.id.placeholder_marker, 3);
  }
  // all flags start dirty
  private long dirtyFlags = -1L;

  public RequestToiletBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RequestToiletBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Keep these indices in step with the layout ids.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[2]
        );
    // Only the root tag is cleared.
    this.rootLayout.setTag(null);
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
