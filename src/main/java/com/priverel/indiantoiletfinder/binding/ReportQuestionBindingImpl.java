/*
 * Binds a report panel laid out in a ConstraintLayout: a heading, two questions each paired with a
 * button, and a separator view. The public constructor has mapBindings fill seven slots, with the
 * root at 0 and the six views with ids at 1 to 6. The private constructor casts them into the
 * ToiletDetailBinding constructor, tags the root and marks the binding dirty until executeBindings
 * clears it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;

public class ReportQuestionBindingImpl extends ToiletDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.report_heading, 1);
        sViewsWithIds.put(R.id.ques_no_toilet, 2);
        sViewsWithIds.put(R.id.btn_existence, 3);
        sViewsWithIds.put(R.id.ques_seperator, 4);
        sViewsWithIds.put(R.id.ques_clean_toilet, 5);
        sViewsWithIds.put(R.id.btn_request_cleaning, 6);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ReportQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReportQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: btn_existence (3), btn_request_cleaning (6),
        // ques_clean_toilet (5), ques_no_toilet (2), the separator as a plain View (4) and
        // report_heading (1).
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (View) bindings[4], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is kept only in this private field; its plain tag is cleared before setRootTag
        // stores the binding.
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
