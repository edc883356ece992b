/*
 * Builds a ReviewsBinding from an inflated ConstraintLayout. mapBindings fills six slots, with the
 * root at 0 and the heading, recycler, stub, progress bar and view-more text at 1 to 5. The
 * ViewStub in slot 3 is wrapped in a ViewStubProxy linked back to this binding. executeBindings
 * forwards to the binding of the inflated stub when there is one.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class ReviewsBindingImpl extends ReviewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_review_heading, 1);
        sViewsWithIds.put(R.id.review_recycler, 2);
        sViewsWithIds.put(R.id.errorMessageStub, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.btn_view_more, 5);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ReviewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the raw ViewStub, wrapped here so the proxy can track its inflation.
        super(bindingComponent, root, 0, (TextView) bindings[5], new ViewStubProxy((ViewStub) bindings[3]), (ProgressBar) bindings[4], (RecyclerView) bindings[2], (TextView) bindings[1]);
        // Links the proxy to this binding, so that a binding created when the stub inflates is
        // tied to this parent.
        this.errorMessageStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) bindings[0];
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

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // getBinding is null until the stub has been inflated, and may stay null if its layout has
        // no binding. The child is only executed once it exists.
        if (errorMessageStub.getBinding() != null) {
            executeBindingsOn(errorMessageStub.getBinding());
        }
    }

}
