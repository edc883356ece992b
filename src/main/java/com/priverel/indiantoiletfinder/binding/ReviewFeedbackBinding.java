/*
 * Holds the review feedback form's views, including a SmileRating control, as public final fields
 * set once by the generated subclass; none of them is bound to data.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

public abstract class ReviewFeedbackBinding extends ViewDataBinding {
  public final Button btnSubmitFeedback; // not bound
  public final EditText feedbackMessage; // not bound
  public final ImageView imgAddReview; // not bound
  public final SmileRating ratingBar; // not bound
  public final TextView txtReview; // not bound

  /**
   * Stores each view in the field of the same name; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ReviewFeedbackBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmitFeedback, EditText feedbackMessage, ImageView imgAddReview, SmileRating ratingBar,
      TextView txtReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.feedbackMessage = feedbackMessage;
    this.imgAddReview = imgAddReview;
    this.ratingBar = ratingBar;
    this.txtReview = txtReview;
  }
}
