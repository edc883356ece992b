/*
 * Binds a LinearLayout screen that holds a toolbar and an included add-toilet form with its own
 * binding. The include map makes mapBindings build that child binding into slot 1, and the toolbar
 * lands in slot 2; both go to the ToolbarLayoutBinding constructor. Invalidation, pending checks
 * and execution are all forwarded to header, so the child is refreshed together with this binding.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priverel.indiantoiletfinder.R;

public class EditToiletBinding extends ToolbarLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the three binding slots. Entry 0 says the root view holds one include,
        // fragment_add_toilet, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"fragment_add_toilet"}, new int[]{1}, new int[]{R.layout.fragment_add_toilet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_edit_toilet, 2);
    }

    private final LinearLayout rootContainer;

    private long mDirtyFlags = -1L;

    public EditToiletBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EditToiletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed-field count, where every other binding in this package passes
        // 0.
        super(bindingComponent, root, 1, (AddToiletBaseBinding) bindings[1], (Toolbar) bindings[2]);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in header also counts, so this returns true while either binding is dirty.
        if (header.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(header);
    }
}
