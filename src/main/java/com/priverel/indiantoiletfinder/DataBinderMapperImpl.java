/*
 * Maps inflated layouts to their binding classes for the Android data binding library. Two tables
 * keyed the same way drive it. layoutIds turns a layout resource id into a local index from 1 to
 * 30, which getDataBinder switches on. LayoutTagMap turns a root view's tag back into the layout
 * resource id for getLayoutId. A binding is built only when the root view's tag equals the
 * "layout/<name>_0" string expected for that layout. Adding a layout needs an entry in both tables
 * plus a matching switch case, or lookups for it fall through to null or 0.
 */
package com.priverel.indiantoiletfinder;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.priverel.indiantoiletfinder.binding.ChargesBindingImpl;
import com.priverel.indiantoiletfinder.binding.ButtonBindingImpl;
import com.priverel.indiantoiletfinder.binding.CircularIndicatorBindingImpl;
import com.priverel.indiantoiletfinder.binding.EditToiletBinding;
import com.priverel.indiantoiletfinder.binding.EmptyStateBindingImpl;
import com.priverel.indiantoiletfinder.binding.FeedbackFormBindingImpl;
import com.priverel.indiantoiletfinder.binding.FeedsBinding;
import com.priverel.indiantoiletfinder.binding.FilterBindingImpl;
import com.priverel.indiantoiletfinder.binding.MainContentBindingImpl;
import com.priverel.indiantoiletfinder.binding.ReviewFeedbackBindingImpl;
import com.priverel.indiantoiletfinder.binding.ReminderListBindingImpl;
import com.priverel.indiantoiletfinder.binding.RequestToiletBindingImpl;
import com.priverel.indiantoiletfinder.binding.ReviewToiletBindingImpl;
import com.priverel.indiantoiletfinder.binding.ReportQuestionBindingImpl;
import com.priverel.indiantoiletfinder.binding.ReviewsBindingImpl;
import com.priverel.indiantoiletfinder.binding.ToiletListBindingImpl;
import com.priverel.indiantoiletfinder.binding.WarningBindingImpl;
import com.priverel.indiantoiletfinder.binding.ToiletDetailBindingImpl;
import com.priverel.indiantoiletfinder.binding.RadioOptionsBindingImpl;
import com.priverel.indiantoiletfinder.binding.ToiletInfoBindingImpl;
import com.priverel.indiantoiletfinder.binding.MedicineReminderBindingImpl;
import com.priverel.indiantoiletfinder.binding.ToiletReviewListBindingImpl;
import com.priverel.indiantoiletfinder.binding.SettingsBindingImpl;
import com.priverel.indiantoiletfinder.binding.ToiletDetailsBindingImpl;
import com.priverel.indiantoiletfinder.binding.OnboardingBindingImpl;
import com.priverel.indiantoiletfinder.binding.SleepReminderBindingImpl;
import com.priverel.indiantoiletfinder.binding.AddToiletBinding;
import com.priverel.indiantoiletfinder.binding.ShareDialogBinding;
import com.priverel.indiantoiletfinder.binding.TabbedPagerBindingImpl;
import com.priverel.indiantoiletfinder.binding.UpdateDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Translates layout resource ids, which are large generated values, into small dense indexes
   * usable as switch cases. SparseIntArray.get returns 0 for a missing key, so index 0 is reserved
   * to mean "not a layout this mapper handles". That is why the indexes start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(30);

  static {
    // Each index here must match the case in getDataBinder that builds the binding for the same
    // layout. Every layout listed here must also have its tag registered in LayoutTagMap, so that
    // both directions of lookup agree.
    layoutIds.put(R.layout.activity_edit_toilet, 1);
    layoutIds.put(R.layout.activity_force_update, 2);
    layoutIds.put(R.layout.activity_medicine_reminder, 3);
    layoutIds.put(R.layout.activity_more_review, 4);
    layoutIds.put(R.layout.activity_settings, 5);
    layoutIds.put(R.layout.activity_toilet_details, 6);
    layoutIds.put(R.layout.activity_tutorial_main, 7);
    layoutIds.put(R.layout.activity_water_reminder, 8);
    layoutIds.put(R.layout.circular_indicator_layout, 9);
    layoutIds.put(R.layout.filter_layout, 10);
    layoutIds.put(R.layout.fragment_add_toilet, 11);
    layoutIds.put(R.layout.fragment_contact_us, 12);
    layoutIds.put(R.layout.fragment_feed, 13);
    layoutIds.put(R.layout.fragment_feedback, 14);
    layoutIds.put(R.layout.fragment_home, 15);
    layoutIds.put(R.layout.fragment_maps, 16);
    layoutIds.put(R.layout.fragment_rate_toilet, 17);
    layoutIds.put(R.layout.fragment_reminder_container, 18);
    layoutIds.put(R.layout.fragment_request_toilet, 19);
    layoutIds.put(R.layout.fragment_review, 20);
    layoutIds.put(R.layout.fragment_toilet_report, 21);
    layoutIds.put(R.layout.fragment_toilet_review, 22);
    layoutIds.put(R.layout.layout_bottom_sheet, 23);
    layoutIds.put(R.layout.other_toilet_warning, 24);
    layoutIds.put(R.layout.previous_toilet_detail_layout, 25);
    layoutIds.put(R.layout.radio_yes_no_options, 26);
    layoutIds.put(R.layout.retry_view, 27);
    layoutIds.put(R.layout.toilet_detail_edit_layout, 28);
    layoutIds.put(R.layout.toilet_detail_layout, 29);
    layoutIds.put(R.layout.toilet_type_layout, 30);
  }

  /**
   * Builds the binding for a single-root layout in three steps. It first resolves the local index,
   * then checks the root view's tag, then constructs the class picked by the switch. It returns
   * null only when the layout id is unknown to this mapper. A known layout never yields null: it
   * either returns a binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

    // For example, R.layout.filter_layout gives 10, while any resource id not put into layoutIds
    // gives 0 and skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only known layouts get the tag check, so unrelated views with no tag are never rejected
    // here.
    if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        // The tag identifies which layout variant the view was inflated from; without it the view
        // cannot be matched to a binding, so this is treated as an error rather than a null
        // result.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The switch covers every index from 1 to 30 put into layoutIds. An index outside that
        // range would fall out of the switch and return null.
        switch(localizedLayoutId) {
            case  1: {
                // The string is compared with equals on the tag object, so a tag of any other type
                // or spelling fails the match. For example, a root tagged
                // "layout/activity_edit_toilet_1" reaches the exception below.
                if ("layout/activity_edit_toilet_0".equals(tag)) {
                    return new EditToiletBinding(bindingComponent, view);
                }
                // The message names the layout and includes the received tag, which tells a
                // mismatched inflation apart from a missing binding.
                throw new IllegalArgumentException("The tag for activity_edit_toilet is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_force_update_0".equals(tag)) {
                    return new UpdateDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_medicine_reminder_0".equals(tag)) {
                    return new MedicineReminderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_medicine_reminder is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_more_review_0".equals(tag)) {
                    return new ToiletReviewListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_review is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_settings_0".equals(tag)) {
                    return new SettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_toilet_details_0".equals(tag)) {
                    return new ToiletDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_toilet_details is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_tutorial_main_0".equals(tag)) {
                    return new OnboardingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tutorial_main is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_water_reminder_0".equals(tag)) {
                    return new SleepReminderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_water_reminder is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/circular_indicator_layout_0".equals(tag)) {
                    return new CircularIndicatorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for circular_indicator_layout is invalid. Received: " + tag);
            }
            // Worked case: a view inflated from filter_layout and tagged "layout/filter_layout_0"
            // resolves to index 10 and gets a FilterBindingImpl bound to that view and component.
            case  10: {
                if ("layout/filter_layout_0".equals(tag)) {
                    return new FilterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_layout is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/fragment_add_toilet_0".equals(tag)) {
                    return new AddToiletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_toilet is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/fragment_contact_us_0".equals(tag)) {
                    return new ShareDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/fragment_feed_0".equals(tag)) {
                    return new FeedsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FeedbackFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
            }
            // The binding class built in each case follows the switch, not the layout's name. For
            // example, fragment_home yields TabbedPagerBindingImpl.
            case  15: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new TabbedPagerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/fragment_maps_0".equals(tag)) {
                    return new MainContentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/fragment_rate_toilet_0".equals(tag)) {
                    return new ReviewFeedbackBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rate_toilet is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/fragment_reminder_container_0".equals(tag)) {
                    return new ReminderListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reminder_container is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/fragment_request_toilet_0".equals(tag)) {
                    return new RequestToiletBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_request_toilet is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/fragment_review_0".equals(tag)) {
                    return new ReviewToiletBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/fragment_toilet_report_0".equals(tag)) {
                    return new ReportQuestionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_toilet_report is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/fragment_toilet_review_0".equals(tag)) {
                    return new ReviewsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_toilet_review is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/layout_bottom_sheet_0".equals(tag)) {
                    return new ToiletListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_bottom_sheet is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/other_toilet_warning_0".equals(tag)) {
                    return new WarningBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for other_toilet_warning is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/previous_toilet_detail_layout_0".equals(tag)) {
                    return new ToiletDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for previous_toilet_detail_layout is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/radio_yes_no_options_0".equals(tag)) {
                    return new RadioOptionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for radio_yes_no_options is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/retry_view_0".equals(tag)) {
                    return new EmptyStateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for retry_view is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/toilet_detail_edit_layout_0".equals(tag)) {
                    return new ButtonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toilet_detail_edit_layout is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/toilet_detail_layout_0".equals(tag)) {
                    return new ToiletInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toilet_detail_layout is invalid. Received: " + tag);
            }
            // This is the highest index; a new layout added to layoutIds as 31 needs its own case
            // after this one.
            case  30: {
                if ("layout/toilet_type_layout_0".equals(tag)) {
                    return new ChargesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toilet_type_layout is invalid. Received: " + tag);
            }
        }
    }
    // Reached only for layout ids absent from layoutIds.
    return null;
  }

  /**
   * Handles layouts inflated with several root views. Only the first root's tag is inspected. For
   * every input it either returns null or throws, because no case here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty or null array has no root to inspect, so the method returns null before touching
    // the tables.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
        // Reading index 0 is safe here because the length check above guarantees at least one
        // element.
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    // Also reached after a known layout passes the tag check.
    return null;
  }

  /**
   * The reverse of getDataBinder's table. It resolves a root view tag string to the layout
   * resource id it was generated for. It returns 0 for a null tag or for any tag not registered in
   * LayoutTagMap.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Going through an Integer lets a missing key show up as null, which is then mapped to 0
    // instead of failing on unboxing.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data binding library. A
   * fresh instance is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder keeps the tag table apart from layoutIds. By Java class-initialization rules,
   * the map is built the first time tagToLayoutId is accessed, not when the outer class loads.
   */
  private static class LayoutTagMap {
    /**
     * Holds 30 entries, one per layout put into layoutIds.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(30);

    static {
      // Keys must be spelled exactly as getDataBinder compares them; a typo here makes getLayoutId
      // return 0 for that layout while getDataBinder still accepts it.
      tagToLayoutId.put("layout/activity_edit_toilet_0", R.layout.activity_edit_toilet);
      tagToLayoutId.put("layout/activity_force_update_0", R.layout.activity_force_update);
      tagToLayoutId.put("layout/activity_medicine_reminder_0", R.layout.activity_medicine_reminder);
      tagToLayoutId.put("layout/activity_more_review_0", R.layout.activity_more_review);
      tagToLayoutId.put("layout/activity_settings_0", R.layout.activity_settings);
      tagToLayoutId.put("layout/activity_toilet_details_0", R.layout.activity_toilet_details);
      tagToLayoutId.put("layout/activity_tutorial_main_0", R.layout.activity_tutorial_main);
      tagToLayoutId.put("layout/activity_water_reminder_0", R.layout.activity_water_reminder);
      tagToLayoutId.put("layout/circular_indicator_layout_0", R.layout.circular_indicator_layout);
      tagToLayoutId.put("layout/filter_layout_0", R.layout.filter_layout);
      tagToLayoutId.put("layout/fragment_add_toilet_0", R.layout.fragment_add_toilet);
      tagToLayoutId.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
      tagToLayoutId.put("layout/fragment_feed_0", R.layout.fragment_feed);
      tagToLayoutId.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_maps_0", R.layout.fragment_maps);
      tagToLayoutId.put("layout/fragment_rate_toilet_0", R.layout.fragment_rate_toilet);
      tagToLayoutId.put("layout/fragment_reminder_container_0", R.layout.fragment_reminder_container);
      tagToLayoutId.put("layout/fragment_request_toilet_0", R.layout.fragment_request_toilet);
      tagToLayoutId.put("layout/fragment_review_0", R.layout.fragment_review);
      tagToLayoutId.put("layout/fragment_toilet_report_0", R.layout.fragment_toilet_report);
      tagToLayoutId.put("layout/fragment_toilet_review_0", R.layout.fragment_toilet_review);
      tagToLayoutId.put("layout/layout_bottom_sheet_0", R.layout.layout_bottom_sheet);
      tagToLayoutId.put("layout/other_toilet_warning_0", R.layout.other_toilet_warning);
      tagToLayoutId.put("layout/previous_toilet_detail_layout_0", R.layout.previous_toilet_detail_layout);
      tagToLayoutId.put("layout/radio_yes_no_options_0", R.layout.radio_yes_no_options);
      tagToLayoutId.put("layout/retry_view_0", R.layout.retry_view);
      tagToLayoutId.put("layout/toilet_detail_edit_layout_0", R.layout.toilet_detail_edit_layout);
      tagToLayoutId.put("layout/toilet_detail_layout_0", R.layout.toilet_detail_layout);
      // Last entry; keep this list and layoutIds the same size and content.
      tagToLayoutId.put("layout/toilet_type_layout_0", R.layout.toilet_type_layout);
    }
  }
}
