/*
 * Finds the language screen's toolbar and language group in slots 1 and 2 of a three-slot array,
 * with the root in slot 0. It passes the group first and then the toolbar to the parent. Nothing
 * is bound to data, so a binding pass only clears the dirty flag that the constructor's
 * invalidateAll set.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.Toolbar;

import com.priverel.indiantoiletfinder.R;

public class SettingsBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.settings_toolbar, 1);
        sViewsWithIds.put(R.id.language_group, 2);
    }

    private final LinearLayout rootContainer;

    private long mDirtyFlags = -1;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers the root and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RadioGroup) bindings[2], (Toolbar) bindings[1]);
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
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings report false until invalidateAll sets the
            // flag again.
            mDirtyFlags = 0;
        }
    }
}
