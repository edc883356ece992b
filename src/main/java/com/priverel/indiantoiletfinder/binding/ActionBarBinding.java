/*
 * Holds direct references to the four views of an action bar layout, so code can reach the button
 * and the title, message and hint texts without looking them up.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ActionBarBinding extends ViewDataBinding {

    // views with ids
    public final Button  actionButton;
    public final TextView hintText;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * Takes views that a concrete subclass has already found and passes the observed-field count
     * on to ViewDataBinding. The parameter order (button, title, message, hint) differs from the
     * field order, so callers must match arguments by name.
     */
    protected ActionBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               Button actionButton,
                               TextView titleText,
                               TextView messageText,
                               TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
    }
}
