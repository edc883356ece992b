/*
 * Binds the more-reviews layout, whose root includes a review list layout with its own binding.
 * The slots are root 0, toolbar 1, the include's binding 2, progress bar 3 and load more button 4.
 * The rebind methods forward to the review list binding, so invalidating, checking or binding this
 * layout covers the list too.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;

import com.priverel.indiantoiletfinder.R;

public class ToiletReviewListBindingImpl extends ToiletReviewListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include's parent is slot 0, so the included layout sits directly in the root. Slot 2
        // holds its binding object, which the constructor casts to ReviewsBinding.
        sIncludes.setIncludes(0, new String[]{"fragment_toilet_review"}, new int[]{2}, new int[]{R.layout.fragment_toilet_review});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.load_more_button, 4);
    }

    private final LinearLayout rootContainer;

    private long mDirtyFlags = -1;

    public ToiletReviewListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToiletReviewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[4], (ProgressBar) bindings[3], (ReviewsBinding) bindings[2], (Toolbar) bindings[1]);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is 1 << 1, one bit past the single local field passed to super.
            mDirtyFlags = 2;
        }
        reviewList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only when this binding's own flag is clear, because a set flag has
        // already returned true.
        if (reviewList.hasPendingBindings()) {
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

        executeBindingsOn(reviewList);
    }
}
