package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;

/**
 * This holds the more-reviews screen: a toolbar, the included review list layout, and the progress
 * bar and button that load the next page.
 */
public abstract class ToiletReviewListBinding extends ViewDataBinding {

    // views with ids
    public final Button loadMoreButton;
    public final ProgressBar progressBar;
    /**
     * reviewList is the binding of the included review layout, not a view.
     */
    public final ReviewsBinding reviewList;
    public final Toolbar toolbar;

    /**
     * The order is button, progress bar, included binding, toolbar. ToiletReviewListBindingImpl
     * passes slots 4, 3, 2 and 1.
     */
    protected ToiletReviewListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      Button loadMoreButton,
                                      ProgressBar progressBar,
                                      ReviewsBinding reviewList,
                                      Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.loadMoreButton = loadMoreButton;
        this.progressBar = progressBar;
        this.reviewList = reviewList;
        // This must follow the assignment, because it is passed the field. After it, the review
        // list is rebound with this binding.
        setContainedBinding(this.reviewList);
        this.toolbar = toolbar;
    }
}
