/*
 * Concrete binding for the feeds layout. It maps the root and three views by id, builds the
 * included warning layout's own binding into slot 1, and wraps the error ViewStub in a proxy so
 * its binding can be reached once the stub is inflated. Invalidation, the pending check and the
 * bind pass each cascade to the warning binding. They reach the stub's binding only after the stub
 * has been inflated.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.priverel.indiantoiletfinder.R;

public class FeedsBinding extends FeedsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    // The warning layout is included at index 1; other views are mapped by id
    static {
        // The root at slot 0 contains one include tagged other_toilet_warning, whose binding is
        // created from R.layout.other_toilet_warning and stored at index 1.
        sIncludes.setIncludes(0, new String[]{"other_toilet_warning"}, new int[]{1}, new int[]{R.layout.other_toilet_warning});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feeds_recycler, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.errorMessageStub, 4);
    }

    private long mDirtyFlags = -1L;

    public FeedsBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: root 0, warning binding 1, recycler 2, progress bar 3, stub 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , new ViewStubProxy((ViewStub) bindings[4])
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (WarningBinding) bindings[1]
                , (ProgressBar) bindings[3]
        );
        // Lets the stub proxy attach the binding it creates on inflation to this binding.
        this.errorMessageStub.setContainingBinding(this);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Cascades so the included warning layout is rebound too.
        this.otherToiletWarning.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the included binding has any, even when this binding's own flags
        // are clear.
        if (this.otherToiletWarning.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.otherToiletWarning);
        // getBinding() is null until the stub is inflated, so the stub's binding is executed only
        // after that.
        if (this.errorMessageStub.getBinding() != null) {
            executeBindingsOn(this.errorMessageStub.getBinding());
        }
    }
}
