/*
 * Concrete binding for the add-toilet layout. It walks the inflated view tree once, collects the
 * root plus 29 id-tagged views into a 30-slot array, and passes them to the base constructor by
 * fixed index. Its dirty-flag methods follow the ViewDataBinding protocol, but with no variables
 * or expressions the scheduled bind pass only clears the flag.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;
import com.hsalf.smilerating.SmileRating;

public class AddToiletBinding extends AddToiletBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which this
     * map does not list.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding counts as pending from creation until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout rootLayout;

    // View id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.location_layout, 1);
        sViewsWithIds.put(R.id.ic_city, 2);
        sViewsWithIds.put(R.id.txt_input_name, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.ic_description, 5);
        sViewsWithIds.put(R.id.txt_input_desc, 6);
        sViewsWithIds.put(R.id.et_description, 7);
        sViewsWithIds.put(R.id.txt_toilet_type, 8);
        sViewsWithIds.put(R.id.spinner_location_type, 9);
        sViewsWithIds.put(R.id.txt_toilet_user, 10);
        sViewsWithIds.put(R.id.checkbox_male, 11);
        sViewsWithIds.put(R.id.txt_male, 12);
        sViewsWithIds.put(R.id.checkbox_female, 13);
        sViewsWithIds.put(R.id.txt_female, 14);
        sViewsWithIds.put(R.id.checkbox_handicap, 15);
        sViewsWithIds.put(R.id.txt_handicap, 16);
        sViewsWithIds.put(R.id.txt_urinal_only, 17);
        sViewsWithIds.put(R.id.switch_urinal_only, 18);
        sViewsWithIds.put(R.id.txt_dustbin_present, 19);
        sViewsWithIds.put(R.id.switch_dustbin_present, 20);
        sViewsWithIds.put(R.id.txt_heading_charges, 21);
        sViewsWithIds.put(R.id.spinner_currency, 22);
        sViewsWithIds.put(R.id.txt_input_pee_charges, 23);
        sViewsWithIds.put(R.id.et_pee_charges, 24);
        sViewsWithIds.put(R.id.txt_input_loo_charges, 25);
        sViewsWithIds.put(R.id.et_loo_charges, 26);
        sViewsWithIds.put(R.id.txt_toilet_condition, 27);
        sViewsWithIds.put(R.id.smile_rating_bar, 28);
        // The layout id is spelled btn_contibute; slot 29 fills the btnContribute field.
        sViewsWithIds.put(R.id.btn_contibute, 29);
    }

    public AddToiletBinding(DataBindingComponent bindingComponent, View root) {
        // 30 slots: index 0 for the root plus indices 1 to 29 from sViewsWithIds. A view id absent
        // from the layout leaves its slot null, so the matching field is null too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private AddToiletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the indices jump around;
        // for example, btnContribute is bindings[29] and checkboxFemale is bindings[13]. The 0
        // means no observable local fields.
        super(bindingComponent, root, 0
                , (Button) bindings[29]
                , (CheckBox) bindings[13]
                , (CheckBox) bindings[15]
                , (CheckBox) bindings[11]
                , (EditText) bindings[7]
                , (EditText) bindings[26]
                , (EditText) bindings[4]
                , (EditText) bindings[24]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (SmileRating) bindings[28]
                , (Spinner) bindings[22]
                , (Spinner) bindings[9]
                , (SwitchCompat) bindings[20]
                , (SwitchCompat) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[21]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[25]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[23]
                , (TextView) bindings[12]
                , (TextView) bindings[27]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[17]
        );
        // The root CoordinatorLayout sits at index 0 and is kept in a private field rather than
        // exposed through the base class.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding, which is how the data-binding library finds the
        // existing binding for a view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables; any nonzero value means pending.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the same lock as invalidateAll. A concurrent
            // invalidation is therefore either consumed here or left pending for the next pass,
            // and with no expressions to apply, clearing is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
