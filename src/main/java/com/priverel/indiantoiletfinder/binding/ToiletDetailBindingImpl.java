/*
 * Creates a PreviousToiletDetailBinding from a card whose root is a LinearLayout. mapBindings
 * collects twelve slots: the root at 0 and the eleven views with ids at 1 to 11. The private
 * constructor casts them into the twelve superclass fields in that class's parameter order, tags
 * the root with this binding and marks it dirty. Nothing is bound by expression, so
 * executeBindings only clears the mark.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class ToiletDetailBindingImpl extends PreviousToiletDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here must match the casts in the private constructor, because mapBindings
     * writes each found view at its listed index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_constraint, 1);
        sViewsWithIds.put(R.id.txt_location_type, 2);
        sViewsWithIds.put(R.id.txt_toilet_name, 3);
        sViewsWithIds.put(R.id.txt_toilet_rating, 4);
        sViewsWithIds.put(R.id.img_edit_toilet, 5);
        sViewsWithIds.put(R.id.txt_delete_now, 6);
        sViewsWithIds.put(R.id.txt_toilet_distance, 7);
        sViewsWithIds.put(R.id.txt_toilet_address, 8);
        sViewsWithIds.put(R.id.full_detail_button, 9);
        sViewsWithIds.put(R.id.btn_add_review, 10);
        sViewsWithIds.put(R.id.btn_full_detail, 11);
    }

    private long mDirtyFlags = -1;

    public ToiletDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ToiletDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: 10 and 11 are the two buttons, 9 the full-detail LinearLayout, 5 the
        // edit icon, 1 the inner ConstraintLayout and 0 the root container. Slot 6, from
        // txt_delete_now, is cast to ImageView as deleteNowIcon. Slots 2, 8, 7 and 3 become
        // location type, address, distance and name, and slot 4, from txt_toilet_rating, becomes
        // the RatingBar.
        super(bindingComponent, root, 0, (Button) bindings[10], (Button) bindings[11], (LinearLayout) bindings[9], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (LinearLayout) bindings[0], (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (RatingBar) bindings[4]);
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
