/*
 * Finds the filter screen's toolbar, filter container and apply button by id in slots 1 to 3 of a
 * four-slot array whose slot 0 is the root, and passes them to the parent. No data is bound, so a
 * binding pass only clears the flag that invalidateAll set.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import com.priverel.indiantoiletfinder.R;

public class FilterBindingImpl extends FilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filter_toolbar, 1);
        sViewsWithIds.put(R.id.filters_container, 2);
        sViewsWithIds.put(R.id.apply_filter_button, 3);
    }

    private final LinearLayout rootContainer;

    private long mDirtyFlags = -1;

    public FilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes button, toolbar, container, so the slots are read as 3, 1, 2. Any
        // change to the id map in the static block must be matched here, or the casts fail.
        super(bindingComponent, root, 0, (Button) bindings[3], (Toolbar) bindings[1], (LinearLayout) bindings[2]);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
