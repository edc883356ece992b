/*
 * An abstract base that holds the reminder form's six views as public final fields. A subclass
 * sets them once through the protected constructor, which takes them in alphabetical field order.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * This holds the water reminder form: start time, frequency, the sleep hours and the save button.
 */
public abstract class SleepReminderBinding extends ViewDataBinding {

    // views with ids
    public final Button addReminderButton;
    public final TextView frequencyInput;
    public final Toolbar reminderToolbar;
    public final TextView sleepFromInput;
    public final TextView sleepTillInput;
    public final TextView timeInput;

    /**
     * Four of the six parameters are TextViews, so passing frequency, sleep from, sleep till and
     * time in the wrong order still compiles. Only the argument order keeps each field on the
     * right view.
     */
    protected SleepReminderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   Button addReminderButton,
                                   TextView frequencyInput,
                                   Toolbar reminderToolbar,
                                   TextView sleepFromInput,
                                   TextView sleepTillInput,
                                   TextView timeInput) {
        super(bindingComponent, root, localFieldCount);
        this.addReminderButton = addReminderButton;
        this.frequencyInput = frequencyInput;
        this.reminderToolbar = reminderToolbar;
        this.sleepFromInput = sleepFromInput;
        this.sleepTillInput = sleepTillInput;
        this.timeInput = timeInput;
    }
}
