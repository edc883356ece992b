/*
 * Holds the toilet review form's views as public final fields. These are a background image, a
 * back button, four CheckBoxes, three SmileRating controls with their question labels, a heading
 * and a submit button. No field is bound to data, so the generated subclass sets each once and
 * screens read answers straight from the views.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

public abstract class ReviewToiletBinding extends ViewDataBinding {
  public final Button btnSubmitReview; // not bound
  public final ImageView imgBgView; // not bound
  public final ImageView navigationBack; // not bound
  public final CheckBox optionDoorsLockAvail; // not bound
  public final CheckBox optionDustbinAvail; // not bound
  public final CheckBox optionSoapAvail; // not bound
  public final CheckBox optionWaterAvail; // not bound
  public final SmileRating cleanlinessRating; // not bound
  public final SmileRating overallRating; // not bound
  public final SmileRating safetyRating; // not bound
  public final TextView quesCleanliness; // not bound
  public final TextView quesOverallRating; // not bound
  public final TextView quesSafety; // not bound
  public final TextView quesWater; // not bound
  public final TextView reviewToiletHeading; // not bound

  /**
   * The rating parameters named optionsCleanliness, optionsOverallRating and optionsSafety are
   * stored as cleanlinessRating, overallRating and safetyRating. So for these three the layout ids
   * and the field names differ.
   */
  protected ReviewToiletBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmitReview, ImageView imgBgView, ImageView navigationBack, CheckBox optionDoorsLockAvail,
      CheckBox optionDustbinAvail, CheckBox optionSoapAvail, CheckBox optionWaterAvail, SmileRating optionsCleanliness,
      SmileRating optionsOverallRating, SmileRating optionsSafety, TextView quesCleanliness,
      TextView quesOverallRating, TextView quesSafety, TextView quesWater, TextView reviewToiletHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitReview = btnSubmitReview;
    this.imgBgView = imgBgView;
    this.navigationBack = navigationBack;
    this.optionDoorsLockAvail = optionDoorsLockAvail;
    this.optionDustbinAvail = optionDustbinAvail;
    this.optionSoapAvail = optionSoapAvail;
    this.optionWaterAvail = optionWaterAvail;
    this.cleanlinessRating = optionsCleanliness;
    this.overallRating = optionsOverallRating;
    this.safetyRating = optionsSafety;
    this.quesCleanliness = quesCleanliness;
    this.quesOverallRating = quesOverallRating;
    this.quesSafety = quesSafety;
    this.quesWater = quesWater;
    this.reviewToiletHeading = reviewToiletHeading;
  }
}
