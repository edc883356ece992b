/*
 * An abstract base that keeps the three indicator image views as public final fields. A subclass
 * finds the views and passes them up through the protected constructor.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

/**
 * This holds the three page indicator dots of the tutorial.
 */
public abstract class CircularIndicatorBinding extends ViewDataBinding {

    // views with ids
    public final ImageView firstIndicator;
    public final ImageView secondIndicator;
    public final ImageView thirdIndicator;

    /**
     * All three views share one type, so a swapped order would still compile. Only the argument
     * order keeps each field on the right dot.
     */
    protected CircularIndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       ImageView firstIndicator,
                                       ImageView secondIndicator,
                                       ImageView thirdIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
    }
}
