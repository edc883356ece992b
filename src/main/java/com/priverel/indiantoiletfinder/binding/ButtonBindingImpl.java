/*
 * Binds a layout whose root is a LinearLayout holding one button. The public constructor has
 * mapBindings scan the view tree into a two-slot array, and the private one casts those slots into
 * fields and flags everything dirty. No expressions are bound, so executeBindings only clears the
 * flag.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priverel.indiantoiletfinder.R;

public class ButtonBindingImpl extends ButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button's id to slot 1; slot 0 is always the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_edit_toilet, 1);
    }

    private final LinearLayout rootContainer;

    /**
     * The value -1 sets every bit, so the binding counts as pending from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count because no observable fields are watched.
        super(bindingComponent, root, 0, (Button) bindings[1]);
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
