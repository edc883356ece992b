/*
 * Binds the toilet detail layout and its two included layouts. The static tables give a seven-slot
 * array: root 0, toolbar 1, scroll view 2, details container 3, the two include bindings 4 and 5,
 * and the direction button 6. Each of invalidateAll, hasPendingBindings and executeBindings
 * handles this binding first and then the detail and type child bindings in that order. As a
 * result, the screen rebinds as one unit.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.priverel.indiantoiletfinder.R;

public class ToiletDetailsBindingImpl extends ToiletDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit in details_container (slot 3), inside the scroll view.
        sIncludes.setIncludes(3, new String[]{"toilet_detail_layout", "toilet_type_layout"}, new int[]{4, 5}, new int[]{R.layout.toilet_detail_layout, R.layout.toilet_type_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.nested_scroll_view, 2);
        // Slot 3 is mapped so mapBindings can find the includes' parent. Its view is never passed
        // to super or kept.
        sViewsWithIds.put(R.id.details_container, 3);
        sViewsWithIds.put(R.id.direction_fab, 6);
    }

    private final CoordinatorLayout rootLayout;

    private long mDirtyFlags = -1;

    public ToiletDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToiletDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (FloatingActionButton) bindings[6], (NestedScrollView) bindings[2], (ToiletRatingBinding) bindings[4], (ChargesBinding) bindings[5], (Toolbar) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 is 1 shifted past the two local fields given to super (1 << 2).
            mDirtyFlags = 4;
        }
        toiletDetailLayout.invalidateAll();
        toiletTypeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toiletDetailLayout.hasPendingBindings()) {
            return true;
        }
        // A pending child keeps this binding pending even when its own flag is clear.
        if (toiletTypeLayout.hasPendingBindings()) {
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

        // executeBindingsOn runs each child's pending bindings as part of this pass, after this
        // binding's own flag has been cleared.
        executeBindingsOn(toiletDetailLayout);
        executeBindingsOn(toiletTypeLayout);
    }
}
