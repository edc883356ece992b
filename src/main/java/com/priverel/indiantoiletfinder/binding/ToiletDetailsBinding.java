/*
 * An abstract base that holds the detail screen's direction button, scroll view and toolbar, plus
 * two child bindings from included layouts. The subclass passes all five through the protected
 * constructor.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * This holds the toilet detail screen: toolbar, scroll view, directions button and the included
 * summary and toilet type layouts, which have bindings of their own.
 */
public abstract class ToiletDetailsBinding extends ViewDataBinding {

    // views with ids
    public final FloatingActionButton directionFab;
    public final NestedScrollView nestedScrollView;
    public final ToiletRatingBinding toiletDetailLayout;
    public final ChargesBinding toiletTypeLayout;
    public final Toolbar toolbar;

    /**
     * The two child bindings have different types, and so do the three views, so a swapped
     * argument fails to compile.
     */
    protected ToiletDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   FloatingActionButton directionFab,
                                   NestedScrollView nestedScrollView,
                                   ToiletRatingBinding toiletDetailLayout,
                                   ChargesBinding toiletTypeLayout,
                                   Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.directionFab = directionFab;
        this.nestedScrollView = nestedScrollView;
        this.toiletDetailLayout = toiletDetailLayout;
        // setContainedBinding marks this binding as the child's container, so a rebind the child
        // asks for goes through this one. The same is done for the second child below.
        setContainedBinding(this.toiletDetailLayout);
        this.toiletTypeLayout = toiletTypeLayout;
        setContainedBinding(this.toiletTypeLayout);
        this.toolbar = toolbar;
    }
}
