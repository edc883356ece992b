/*
 * An abstract base that stores the reminder form's six views as public final fields. A subclass
 * finds them in the inflated layout and passes them through the constructor. The constructor takes
 * them in alphabetical field order, not in the order the subclass maps them.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * This holds the medicine reminder form: name, time, the repeat options, the week days shown for a
 * weekly repeat and the save button.
 */
public abstract class MedicineReminderBinding extends ViewDataBinding {

    // views with ids
    public final Button addReminderButton;
    public final LinearLayout daysContainer;
    public final RadioGroup frequencyGroup;
    public final TextView inputTimeText;
    public final EditText medicineNameInput;
    public final Toolbar reminderToolbar;

    /**
     * Each argument is stored as given and none is checked for null, so a missing view shows up
     * only when its field is used.
     */
    protected MedicineReminderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      Button addReminderButton,
                                      LinearLayout daysContainer,
                                      RadioGroup frequencyGroup,
                                      TextView inputTimeText,
                                      EditText medicineNameInput,
                                      Toolbar reminderToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addReminderButton = addReminderButton;
        this.daysContainer = daysContainer;
        this.frequencyGroup = frequencyGroup;
        this.inputTimeText = inputTimeText;
        this.medicineNameInput = medicineNameInput;
        this.reminderToolbar = reminderToolbar;
    }
}
