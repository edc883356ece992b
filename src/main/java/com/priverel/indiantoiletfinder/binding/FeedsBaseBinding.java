/*
 * Abstract holder for the feeds screen's views: the root CoordinatorLayout, a recycler, a progress
 * bar, a ViewStub proxy for an error message and the nested binding of an included warning layout.
 * The subclass resolves these views and passes them in.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

public abstract class FeedsBaseBinding extends ViewDataBinding {
    public final ViewStubProxy errorMessageStub;
    public final RecyclerView feedsRecycler;
    public final WarningBinding otherToiletWarning;
    public final ProgressBar progressBar;
    public final CoordinatorLayout rootLayout;
    protected FeedsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ViewStubProxy errorMessageStub, CoordinatorLayout rootLayout, RecyclerView feedsRecycler, WarningBinding otherToiletWarning, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorMessageStub = errorMessageStub;
        this.rootLayout = rootLayout;
        this.feedsRecycler = feedsRecycler;
        this.otherToiletWarning = otherToiletWarning;
        // Registers the included warning binding as a child, so its rebind requests are routed
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.otherToiletWarning);
        this.progressBar = progressBar;
    }
}
