/*
 * Holds the main screen's views, including the bindings of three included layouts, so code can
 * reach nested views through the previousToiletLayout, toiletListLayout and warningLayout fields.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MainContentBinding extends ViewDataBinding {
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mainContent; // not bound
  public final PreviousToiletDetailBinding previousToiletLayout; // not bound
  public final ToiletListBinding toiletListLayout; // not bound
  public final LinearLayout map; // not bound
  public final TextView showList; // not bound
  public final WarningBinding warningLayout; // not bound

  protected MainContentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.coordinatorlayout.widget.CoordinatorLayout mainContent,
      PreviousToiletDetailBinding previousToiletLayout,
      ToiletListBinding toiletListLayout,
      LinearLayout map,
      TextView showList,
      WarningBinding warningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.previousToiletLayout = previousToiletLayout;
    // setContainedBinding makes this binding the parent of the included one, so a rebind the child
    // requests runs through this binding. Each call comes only after its field is assigned.
    setContainedBinding(this.previousToiletLayout);
    this.toiletListLayout = toiletListLayout;
    setContainedBinding(this.toiletListLayout);
    this.map = map;
    this.showList = showList;
    this.warningLayout = warningLayout;
    setContainedBinding(this.warningLayout);
  }
}
