/*
 * Holds the list screen's root ConstraintLayout, its RecyclerView and a floating map button, so
 * code can reach them without lookups.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public abstract class ToiletListBinding extends ViewDataBinding {

    public final FloatingActionButton mapFab;
    public final ConstraintLayout rootLayout;
    public final RecyclerView toiletRecycler;

    /**
     * Parameters are stored under the same names; the int is the count of observed fields, passed
     * straight to ViewDataBinding.
     */
    protected ToiletListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                FloatingActionButton mapFab,
                                ConstraintLayout rootLayout,
                                RecyclerView toiletRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.mapFab = mapFab;
        this.rootLayout = rootLayout;
        this.toiletRecycler = toiletRecycler;
    }
}
