/*
 * Binds the tutorial layout, which includes the indicator layout as a child binding. The static
 * tables place the pager in slot 1, the include in slot 2 and the get started layout in slot 3 of
 * a four-slot array. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * the child, so the included dots are invalidated, checked and bound together with this layout.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import com.priverel.indiantoiletfinder.R;

public class OnboardingBindingImpl extends OnboardingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include's parent is slot 0, the root. mapBindings puts the child's binding object,
        // not a view, in slot 2, which is why that slot is cast to CircularIndicatorBinding.
        sIncludes.setIncludes(0, new String[]{"circular_indicator_layout"}, new int[]{2}, new int[]{R.layout.circular_indicator_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.get_started_layout, 3);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public OnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CircularIndicatorBinding) bindings[2], (LinearLayout) bindings[3], (ViewPager) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is 1 shifted past the one local field passed to super (1 << 1).
            mDirtyFlags = 2;
        }
        circularIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (circularIndicator.hasPendingBindings()) {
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

        executeBindingsOn(circularIndicator);
    }
}
