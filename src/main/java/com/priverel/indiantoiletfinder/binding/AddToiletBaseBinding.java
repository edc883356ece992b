/*
 * Holds a final, typed reference to each widget of the add-toilet form, so code can reach the
 * widgets directly without looking them up. The widgets are the name and description fields, the
 * type and currency spinners, the user checkboxes, the urinal and dustbin switches, the charge
 * fields, the smile rating and the contribute button. A concrete subclass finds the views in the
 * inflated layout and hands them to the protected constructor, which only stores them. Nothing
 * here reads or changes widget state, and rebind scheduling comes from ViewDataBinding.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

/**
 * Abstract, so that only a subclass that has already located the views can build it; the public
 * fields are the surface other code uses.
 */
public abstract class AddToiletBaseBinding extends ViewDataBinding {
    public final Button btnContribute;
    public final CheckBox checkboxFemale;
    public final CheckBox checkboxHandicap;
    public final CheckBox checkboxMale;
    public final EditText etDescription;
    public final EditText etLooCharges;
    public final EditText etName;
    public final EditText etPeeCharges;
    public final ImageView icCity;
    public final ImageView icDescription;
    public final LinearLayout locationLayout;
    public final SmileRating smileRatingBar;
    public final Spinner spinnerCurrency;
    public final Spinner spinnerLocationType;
    public final SwitchCompat switchDustbinPresent;
    public final SwitchCompat switchUrinalOnly;
    public final TextView txtDustbinPresent;
    public final TextView txtFemale;
    public final TextView txtHandicap;
    public final TextView txtHeadingCharges;
    public final TextInputLayout txtInputDesc;
    public final TextInputLayout txtInputLooCharges;
    public final TextInputLayout txtInputName;
    public final TextInputLayout txtInputPeeCharges;
    public final TextView txtMale;
    public final TextView txtToiletCondition;
    public final TextView txtToiletType;
    public final TextView txtToiletUser;
    public final TextView txtUrinalOnly;
    /**
     * Parameters are in alphabetical order by field name, not layout order, so a subclass must
     * pass each view in exactly this position. Swapping two views of the same type, such as two
     * EditTexts, still compiles but wires the wrong widget to the field.
     */
    protected AddToiletBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnContribute, CheckBox checkboxFemale, CheckBox checkboxHandicap, CheckBox checkboxMale, EditText etDescription, EditText etLooCharges, EditText etName, EditText etPeeCharges, ImageView icCity, ImageView icDescription, LinearLayout locationLayout, SmileRating smileRatingBar, Spinner spinnerCurrency, Spinner spinnerLocationType, SwitchCompat switchDustbinPresent, SwitchCompat switchUrinalOnly, TextView txtDustbinPresent, TextView txtFemale, TextView txtHandicap, TextView txtHeadingCharges, TextInputLayout txtInputDesc, TextInputLayout txtInputLooCharges, TextInputLayout txtInputName, TextInputLayout txtInputPeeCharges, TextView txtMale, TextView txtToiletCondition, TextView txtToiletType, TextView txtToiletUser, TextView txtUrinalOnly) {
        // _localFieldCount tells ViewDataBinding how many observable slots to track; the
        // add-toilet subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these assignments are the only place a view reference is set,
        // and it never changes for the life of the binding.
        this.btnContribute = btnContribute;
        this.checkboxFemale = checkboxFemale;
        this.checkboxHandicap = checkboxHandicap;
        this.checkboxMale = checkboxMale;
        this.etDescription = etDescription;
        this.etLooCharges = etLooCharges;
        this.etName = etName;
        this.etPeeCharges = etPeeCharges;
        this.icCity = icCity;
        this.icDescription = icDescription;
        this.locationLayout = locationLayout;
        this.smileRatingBar = smileRatingBar;
        this.spinnerCurrency = spinnerCurrency;
        this.spinnerLocationType = spinnerLocationType;
        this.switchDustbinPresent = switchDustbinPresent;
        this.switchUrinalOnly = switchUrinalOnly;
        this.txtDustbinPresent = txtDustbinPresent;
        this.txtFemale = txtFemale;
        this.txtHandicap = txtHandicap;
        this.txtHeadingCharges = txtHeadingCharges;
        this.txtInputDesc = txtInputDesc;
        this.txtInputLooCharges = txtInputLooCharges;
        this.txtInputName = txtInputName;
        this.txtInputPeeCharges = txtInputPeeCharges;
        this.txtMale = txtMale;
        this.txtToiletCondition = txtToiletCondition;
        this.txtToiletType = txtToiletType;
        this.txtToiletUser = txtToiletUser;
        this.txtUrinalOnly = txtUrinalOnly;
    }
}
