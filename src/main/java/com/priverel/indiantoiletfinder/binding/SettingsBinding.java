package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

/**
 * This holds the views of the language screen: its toolbar and the group of language buttons.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    // views with ids
    public final RadioGroup languageGroup;
    /**
     * languageGroup comes first although it is slot 2 in SettingsBindingImpl.
     */
    public final Toolbar settingsToolbar;

    protected SettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              RadioGroup languageGroup,
                              Toolbar settingsToolbar) {
        // The Impl passes 0 for localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.languageGroup = languageGroup;
        this.settingsToolbar = settingsToolbar;
    }
}
