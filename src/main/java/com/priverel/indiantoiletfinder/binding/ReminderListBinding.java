/*
 * Holds the reminder list screen's views (two reminder buttons, a heading and a RecyclerView) as
 * public final fields. Nothing in it is driven by binding expressions, so the generated subclass
 * only assigns them once.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ReminderListBinding extends ViewDataBinding {
  public final LinearLayout btnMedicineReminder; // not bound
  public final LinearLayout btnWaterReminder; // not bound
  public final RecyclerView reminderRecycler; // not bound
  public final TextView selectHeading; // not bound

  protected ReminderListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnMedicineReminder, LinearLayout btnWaterReminder, RecyclerView recyclerReminder,
      TextView selectHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMedicineReminder = btnMedicineReminder;
    this.btnWaterReminder = btnWaterReminder;
    // The constructor parameter recyclerReminder is stored as reminderRecycler.
    this.reminderRecycler = recyclerReminder;
    this.selectHeading = selectHeading;
  }
}
