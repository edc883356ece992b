/*
 * Holds the feedback form's views as public final fields so screens can reach them without
 * lookups; none take part in binding expressions, so the generated subclass only fills them in
 * once.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class FeedbackFormBinding extends ViewDataBinding {
  public final EditText messageInput; // not bound
  public final Button submitButton; // not bound
  public final TextView txtBody; // not bound
  public final TextView txtTitle; // not bound

  protected FeedbackFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackMessage, Button feedbackbsubmit, TextView txtBody, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = feedbackMessage;
    this.submitButton = feedbackbsubmit;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }
}
