/*
 * Builds a ChargesBinding from an inflated ConstraintLayout. mapBindings fills an eight-slot array
 * with the root at 0 and the seven views with ids at 1 to 7. The private constructor casts each
 * slot to the matching parameter, tags the root with this binding and marks it dirty.
 * executeBindings only clears that mark, since the layout binds no expressions.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class ChargesBindingImpl extends ChargesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here decide which array indexes the private constructor casts, so changing
     * one means changing both.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.female_type, 1);
        sViewsWithIds.put(R.id.male_type, 2);
        sViewsWithIds.put(R.id.charges_info, 3);
        sViewsWithIds.put(R.id.disabled_type, 4);
        sViewsWithIds.put(R.id.txt_heading_charges, 5);
        sViewsWithIds.put(R.id.pee_charges, 6);
        sViewsWithIds.put(R.id.loo_charges, 7);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ChargesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChargesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: slot 3 (charges_info) becomes
        // imgPriceInfo, and slot 5 (txt_heading_charges) becomes headingCharges.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[7], (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag that mapBindings matched, before setRootTag stores this binding on
        // the root.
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
