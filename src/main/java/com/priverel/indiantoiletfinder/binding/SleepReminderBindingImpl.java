/*
 * Finds the reminder form's toolbar, time, frequency, sleep from, sleep till and add button in
 * slots 1 to 6 of a seven-slot array, with the root in slot 0, and gives them to the parent in the
 * parent's order. There is no data to bind. The dirty flag starts set, invalidateAll sets it to 1
 * and executeBindings clears it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.priverel.indiantoiletfinder.R;

public class SleepReminderBindingImpl extends SleepReminderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reminder_toolbar, 1);
        sViewsWithIds.put(R.id.time_input, 2);
        sViewsWithIds.put(R.id.frequency_input, 3);
        sViewsWithIds.put(R.id.sleep_from_input, 4);
        sViewsWithIds.put(R.id.sleep_till_input, 5);
        sViewsWithIds.put(R.id.add_reminder_button, 6);
    }

    private final LinearLayout rootContainer;

    private long mDirtyFlags = -1;

    public SleepReminderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SleepReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order maps as button 6, frequency 3, toolbar 1, sleep from 4, sleep till 5,
        // time 2. The TextView casts cannot catch a wrong slot among 2 to 5, so this list must
        // follow the static map.
        super(bindingComponent, root, 0, (Button) bindings[6], (TextView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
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
