/*
 * Binds the indicator layout. A static map gives each dot's id a slot, mapBindings fills an array
 * from the root using those slots, and the dots are handed to the parent. Nothing is bound to
 * data, so the dirty flag only tracks whether a rebind was asked for: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priverel.indiantoiletfinder.R;

public class CircularIndicatorBindingImpl extends CircularIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root layout. The three ids take slots 1 to 3, which is why
        // mapBindings is asked for an array of 4.
        sViewsWithIds.put(R.id.first_indicator, 1);
        sViewsWithIds.put(R.id.second_indicator, 2);
        sViewsWithIds.put(R.id.third_indicator, 3);
    }

    private final LinearLayout rootContainer;

    /**
     * A value of -1 sets every bit, so the binding reads as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CircularIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CircularIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        this.rootContainer = (LinearLayout) bindings[0];
        // The root's layout tag is cleared. setRootTag then stores this binding on the root view.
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
