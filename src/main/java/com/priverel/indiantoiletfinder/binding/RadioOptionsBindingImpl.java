/*
 * Creates a RadioOptionsBinding from a layout whose root is the RadioGroup itself. mapBindings
 * gives three slots: the group at 0, option_yes at 1 and option_no at 2. The private constructor
 * casts them into place, tags the root with this binding and flags it dirty.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priverel.indiantoiletfinder.R;

public class RadioOptionsBindingImpl extends RadioOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.option_yes, 1);
        sViewsWithIds.put(R.id.option_no, 2);
    }

    private long mDirtyFlags = -1;

    public RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the superclass takes optionNo before optionYes.
        super(bindingComponent, root, 0, (RadioButton) bindings[2], (RadioButton) bindings[1], (RadioGroup) bindings[0]);
        // optionsGroup is the root view, so clearing its plain tag clears the root's tag.
        this.optionsGroup.setTag(null);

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
        // Only copied and reset here, since nothing in this layout is bound by expression; the
        // reset is what turns hasPendingBindings false.
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
