package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the report questions: heading, the no-toilet and cleaning questions with their buttons,
 * and the separator between them.
 */
public abstract class ToiletDetailBinding extends ViewDataBinding {
  public final Button btnExistence; // not bound
  public final Button btnRequestCleaning; // not bound
  public final TextView quesCleanToilet; // not bound
  public final TextView quesNoToilet; // not bound
  public final View quesSeparator; // not bound
  public final TextView reportHeading; // not bound

  protected ToiletDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnExistence, Button btnRequestCleaning, TextView quesCleanToilet, TextView quesNoToilet, View quesSeparator,
      TextView reportHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExistence = btnExistence;
    this.btnRequestCleaning = btnRequestCleaning;
    this.quesCleanToilet = quesCleanToilet;
    this.quesNoToilet = quesNoToilet;
    this.quesSeparator = quesSeparator;
    this.reportHeading = reportHeading;
  }
}
