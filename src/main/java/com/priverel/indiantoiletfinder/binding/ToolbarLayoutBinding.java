/*
 * Holds a toolbar and the binding of an included header layout; setContainedBinding makes this
 * binding the header's parent, so rebinds of the header run through it.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final AddToiletBaseBinding header; // not bound
  public final Toolbar toolbar; // not bound

  protected ToolbarLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AddToiletBaseBinding header, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    setContainedBinding(this.header);
    this.toolbar = toolbar;
  }
}
