/*
 * Builds a ToiletRatingBinding from an inflated ConstraintLayout. mapBindings fills seven slots,
 * with the root at 0 and six views with ids at 1 to 6. The private constructor casts them into the
 * superclass fields, keeps the root in a private field, tags it with this binding and marks it
 * dirty until executeBindings clears the mark.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class ToiletInfoBindingImpl extends ToiletRatingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 4 (txt_current_rating) is cast to RatingBar; slots 1 to 3, 5 and 6 are cast to
     * TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_location_type, 1);
        sViewsWithIds.put(R.id.txt_toilet_name, 2);
        sViewsWithIds.put(R.id.txt_toilet_address, 3);
        sViewsWithIds.put(R.id.txt_current_rating, 4);
        sViewsWithIds.put(R.id.txt_toilet_distance, 5);
        sViewsWithIds.put(R.id.txt_non_existence, 6);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ToiletInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToiletInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ToiletRatingBinding: rating (4), location type (1), non-existence text
        // (6), address (3), distance (5), name (2).
        super(bindingComponent, root, 0, (RatingBar) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Cleared after mapBindings has matched the root, so that setRootTag below can hold the
        // binding.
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

    }
}
