/*
 * Finds the reminder form's toolbar, name input, time text, frequency group, days container and
 * add button in slots 1 to 6 of a seven-slot array, with the root in slot 0. It hands them to the
 * parent in the parent's own order. No expressions are bound, so the dirty flag only records that
 * a rebind was asked for, and executeBindings clears it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.priverel.indiantoiletfinder.R;

public class MedicineReminderBindingImpl extends MedicineReminderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reminder_toolbar, 1);
        sViewsWithIds.put(R.id.medicine_name_input, 2);
        sViewsWithIds.put(R.id.input_time_text, 3);
        sViewsWithIds.put(R.id.frequency_group, 4);
        sViewsWithIds.put(R.id.days_container, 5);
        sViewsWithIds.put(R.id.add_reminder_button, 6);
    }

    private final LinearLayout rootContainer;

    private long mDirtyFlags = -1;

    public MedicineReminderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven is the root plus the six mapped ids. If an id is added to the static map, this
        // count must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MedicineReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read from 6 down to 1 because the parent's order is the reverse of the map:
        // button 6, days 5, group 4, time 3, name 2, toolbar 1.
        super(bindingComponent, root, 0, (Button) bindings[6], (LinearLayout) bindings[5], (RadioGroup) bindings[4], (TextView) bindings[3], (EditText) bindings[2], (Toolbar) bindings[1]);
        this.rootContainer = (LinearLayout) bindings[0];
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
