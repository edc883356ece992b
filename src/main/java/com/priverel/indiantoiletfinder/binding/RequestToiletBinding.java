package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the request screen: root layout, map container, placeholder marker and submit button.
 */
public abstract class RequestToiletBinding extends ViewDataBinding {
  public final FrameLayout rootLayout; // not bound
  public final LinearLayout map; // not bound
  public final ImageView placeholderMarker; // not bound
  public final Button submitButton; // not bound

  protected RequestToiletBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, LinearLayout map, ImageView placeholderMarker, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.map = map;
    this.placeholderMarker = placeholderMarker;
    this.submitButton = submitButton;
  }
}
