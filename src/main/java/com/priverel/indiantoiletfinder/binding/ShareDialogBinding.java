/*
 * Concrete binding for the share dialog layout. mapBindings collects the root and seven id-tagged
 * views into an 8-slot array, which the private constructor hands to the base class by index. With
 * no variables, the dirty flag only records whether a bind pass is still due, and that pass just
 * clears it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class ShareDialogBinding extends ShareDialogBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps the binding pending until its first bind pass.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.txt_heading1, 1);
        // The layout id card_body1 fills the cardBody field.
        sViewsWithIds.put(R.id.card_body1, 2);
        sViewsWithIds.put(R.id.txt_heading2, 3);
        // Icon ids fb, googleplus, twitter and gmail land in slots 4 to 7, which the constructor
        // reads in the order 4, 7, 5, 6 to match the base parameters.
        sViewsWithIds.put(R.id.fb, 4);
        sViewsWithIds.put(R.id.googleplus, 5);
        sViewsWithIds.put(R.id.twitter, 6);
        sViewsWithIds.put(R.id.gmail, 7);
    }

    public ShareDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices since there are no variables to track.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
