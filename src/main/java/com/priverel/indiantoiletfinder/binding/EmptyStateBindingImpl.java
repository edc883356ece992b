/*
 * Creates an EmptyStateBinding from its inflated root. mapBindings returns three slots: the root
 * LinearLayout at 0, emptyIcon at 1 and txtEmpty at 2. The private constructor casts these into
 * the superclass fields, then tags the root and marks the binding dirty.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class EmptyStateBindingImpl extends EmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyIcon, 1);
        sViewsWithIds.put(R.id.txtEmpty, 2);
    }

    /**
     * Starts with all bits set. invalidateAll in the constructor then sets it to 1, and only
     * executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;

    public EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        // rootContainer is slot 0, the root itself; its plain tag is cleared once mapBindings has
        // matched it.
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
