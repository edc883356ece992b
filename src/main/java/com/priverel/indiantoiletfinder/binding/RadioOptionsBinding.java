/*
 * Holds the yes and no radio buttons and the group that contains them, so code can read or set the
 * choice without lookups.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioOptionsBinding extends ViewDataBinding {

  public final RadioButton optionNo;
  public final RadioButton optionYes;
  public final RadioGroup optionsGroup;

    /**
     * The parameter order is no, yes, group; a subclass that swapped the two buttons would invert
     * the answer.
     */
    protected RadioOptionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RadioButton optionNo,
                                  RadioButton optionYes,
                                  RadioGroup optionsGroup) {
        super(bindingComponent, root, localFieldCount);
        this.optionNo = optionNo;
        this.optionYes = optionYes;
        this.optionsGroup = optionsGroup;
    }
}
