/*
 * Holds a warning banner's root LinearLayout, its text and a close icon, so code can set the
 * message and handle the icon without view lookups.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WarningBinding extends ViewDataBinding {

    // views with ids
    public final ImageView closeMessage;
    public final LinearLayout rootLayout;
    public final TextView warningText;

    /**
     * The root layout is passed in like the other views, so the subclass chooses which mapped slot
     * supplies it.
     */
    protected WarningBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             ImageView closeMessage,
                             LinearLayout rootLayout,
                             TextView warningText) {
        super(bindingComponent, root, localFieldCount);
        this.closeMessage = closeMessage;
        this.rootLayout = rootLayout;
        this.warningText = warningText;
    }
}
