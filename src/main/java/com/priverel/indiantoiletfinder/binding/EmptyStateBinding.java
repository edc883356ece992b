/*
 * Holds final references to the icon, the text and the root LinearLayout of an empty-state view,
 * for code that shows or fills it directly.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EmptyStateBinding extends ViewDataBinding {

    // views with ids
    public final ImageView emptyIcon;
    public final LinearLayout rootContainer;
    public final TextView txtEmpty;

    /**
     * The root container is passed in like the other views, so the subclass decides which mapped
     * slot fills it.
     */
    protected EmptyStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                ImageView emptyIcon,
                                LinearLayout rootContainer,
                                TextView txtEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.emptyIcon = emptyIcon;
        this.rootContainer = rootContainer;
        this.txtEmpty = txtEmpty;
    }
}
