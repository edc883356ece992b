package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * This holds the views of the language screen: its toolbar and one radio button per language the
 * app offers, with the LinearLayout root exposed as a field.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    // views with ids
    public final RadioButton languageEnglish;
    public final RadioGroup languageGroup;
    public final RadioButton languageHindi;
    public final LinearLayout rootContainer;
    public final Toolbar settingsToolbar;

    /**
     * The order is English, group, Hindi, root, toolbar. Subclasses must pass their slots in this
     * order.
     */
    protected SettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              RadioButton languageEnglish,
                              RadioGroup languageGroup,
                              RadioButton languageHindi,
                              LinearLayout rootContainer,
                              Toolbar settingsToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.languageEnglish = languageEnglish;
        this.languageGroup = languageGroup;
        this.languageHindi = languageHindi;
        this.rootContainer = rootContainer;
        this.settingsToolbar = settingsToolbar;
    }
}
