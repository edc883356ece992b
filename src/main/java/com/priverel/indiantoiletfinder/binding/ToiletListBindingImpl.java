/*
 * Creates a ToiletListBinding from a layout whose root is the ConstraintLayout. mapBindings
 * returns three slots: the root at 0, toilet_recycler at 1 and map_fab at 2. The private
 * constructor casts these into the superclass fields, then tags the root and flags the binding
 * dirty.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.priverel.indiantoiletfinder.R;

public class ToiletListBindingImpl extends ToiletListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toilet_recycler, 1);
        sViewsWithIds.put(R.id.map_fab, 2);
    }

    private long mDirtyFlags = -1;

    public ToiletListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToiletListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because the superclass takes the FAB before the root and the
        // recycler.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        // rootLayout is slot 0, the root view; its plain tag is cleared once matched.
        this.rootLayout.setTag(null);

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

        // Read and reset under the lock, so a concurrent invalidateAll lands either before the
        // reset or after it, never in between.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
