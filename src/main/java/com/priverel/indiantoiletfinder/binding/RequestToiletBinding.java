package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the request screen: map container, submit area, placeholder marker and submit button.
 */
public abstract class RequestToiletBinding extends ViewDataBinding {
  public final FrameLayout map; // not bound
  public final LinearLayout requestToiletSubmit; // not bound
  public final ImageView placeholderMarker; // not bound
  public final Button submitButton; // not bound

  protected RequestToiletBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout map, LinearLayout requestToiletSubmit, ImageView placeholderMarker, Button requestToiletSubmitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
    this.requestToiletSubmit = requestToiletSubmit;
    this.placeholderMarker = placeholderMarker;
    this.submitButton = requestToiletSubmitButton;
  }
}
