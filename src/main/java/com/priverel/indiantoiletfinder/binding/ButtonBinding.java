/*
 * Exposes the single edit button of its layout as a final field, set once by a subclass
 * constructor that has already located the view.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

public abstract class ButtonBinding extends ViewDataBinding {

    // views with ids
    public final Button btnEditToilet;

    protected ButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                            Button btnEditToilet) {
        super(bindingComponent, root, localFieldCount);
        this.btnEditToilet = btnEditToilet;
    }
}
