package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the detail card: name, address, rating, a divider, and the close and directions buttons.
 */
public abstract class ToiletDetailBinding extends ViewDataBinding {
  public final Button closeButton; // not bound
  public final Button directionsButton; // not bound
  public final TextView nameText; // not bound
  public final TextView addressText; // not bound
  public final View divider; // not bound
  public final TextView ratingText; // not bound

  /**
   * Unlike the other bindings here, the parameter order follows the fields and is not
   * alphabetical.
   */
  protected ToiletDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Button directionsButton, TextView nameText, TextView addressText, View divider,
      TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.directionsButton = directionsButton;
    this.nameText = nameText;
    this.addressText = addressText;
    this.divider = divider;
    this.ratingText = ratingText;
  }
}
