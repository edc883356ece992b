/*
 * Holds the views of a reviews section: a heading, a RecyclerView for the list, a progress bar, a
 * view-more text, and a proxy for a ViewStub that stays uninflated until something inflates it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ReviewsBinding extends ViewDataBinding {

  // views with ids
  public final TextView btnViewMore;
  /**
   * This is a ViewStubProxy rather than a view, because the stub is replaced by its layout on
   * inflation. Go through the proxy to reach whatever the stub becomes.
   */
  public final ViewStubProxy errorMessageStub;
  public final ProgressBar progressBar;
  public final RecyclerView reviewRecycler;
  public final TextView txtReviewHeading;

    protected ReviewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             TextView btnViewMore,
                             ViewStubProxy errorMessageStub,
                             ProgressBar progressBar,
                             RecyclerView reviewRecycler,
                             TextView txtReviewHeading) {
        super(bindingComponent, root, localFieldCount);
        this.btnViewMore = btnViewMore;
        this.errorMessageStub = errorMessageStub;
        this.progressBar = progressBar;
        this.reviewRecycler = reviewRecycler;
        this.txtReviewHeading = txtReviewHeading;
    }
}
