package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

/**
 * This holds the filter screen: its toolbar, the container the filter views are added to and the
 * apply button.
 */
public abstract class FilterBinding extends ViewDataBinding {

    // views with ids
    public final Button applyFilterButton;
    /**
     * The constructor takes these in field order, not slot order: the button comes first but sits
     * in slot 3 of FilterBindingImpl.
     */
    public final Toolbar filterToolbar;
    public final LinearLayout filtersContainer;

    /**
     * Each view is stored as given. No check is made that it is the one with the matching id.
     */
    protected FilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                            Button applyFilterButton,
                            Toolbar filterToolbar,
                            LinearLayout filtersContainer) {
        super(bindingComponent, root, localFieldCount);
        this.applyFilterButton = applyFilterButton;
        this.filterToolbar = filterToolbar;
        this.filtersContainer = filtersContainer;
    }
}
