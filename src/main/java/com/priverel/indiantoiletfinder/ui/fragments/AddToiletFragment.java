/*
 * A form where a logged-in user submits a new toilet at the device's last known location.
 * onCreateView fills the location-type and currency spinners from array resources and sends taps
 * on the contribute button and the three gender labels to onClick. On contribute, onClick checks
 * the name, at least one toilet type, the location type and that a location exists. buildToilet
 * then turns the form into a Toilet, which is sent through the shared ApiClient while the button
 * stays disabled until addToiletCallback answers. onStop cancels any pending send. The host must
 * be a BaseLocationActivity for the location and a NavigationActivity for the user and toolbar.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.AddToiletBaseBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.BaseLocationActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToiletFragment extends Fragment implements View.OnClickListener {
  private final String screenName = "AddToiletFragment";
  private AddToiletBaseBinding binding;
  /**
   * Spinner label to server value, filled by setupLocationTypes during onCreateView; a label with
   * no key here gives buildToilet a null location type, since HashMap.get returns null.
   */
  private Map<String, String> locationTypes;
  /**
   * Set only when the host is a BaseLocationActivity; otherwise the cast failure is logged and the
   * field stays null.
   */
  private BaseLocationActivity activity;
  /**
   * Latest submit request, kept so onStop can cancel it.
   */
  private Call<Toilet> addCall;

  /**
   * Re-enables the button that onClick disabled before sending; a non-null body counts as success,
   * and anything else, such as an error status, shows the failure message.
   */
  private Callback<Toilet> addToiletCallback = new Callback<Toilet>() {
    @Override public void onResponse(@NonNull Call<Toilet> call, @NonNull Response<Toilet> response) {
      String eventName, eventStatus;
      binding.btnContribute.setEnabled(true);
      if (response.body() != null) {
        eventName = "addToiletSuccess";
        eventStatus = "success";
        showSnackbar(getString(R.string.success_message));
      } else {
        eventName = "addToiletFailure";
        eventStatus = "failure";
        showSnackbar(getString(R.string.failure_message));
      }
      AppUtils.trackEvent(getActivity(), eventName, eventStatus, "addToilet");
    }

    @Override public void onFailure(@NonNull Call<Toilet> call, @NonNull Throwable t) {
      // A call cancelled in onStop can fail after the fragment has detached.
      if (getActivity() == null) {
        return;
      }
      binding.btnContribute.setEnabled(true);
      showSnackbar(getString(R.string.failure_message));
      AppUtils.trackEvent(getActivity(), "addToiletFailure", "failure", "addToilet");
    }
  };

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // The filter item comes from the activity's menu and is hidden on this screen; this runs
    // because onCreate calls setHasOptionsMenu.
    menu.findItem(R.id.menu_toilet_filter).setVisible(false);
  }

  @Override public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      ((NavigationActivity) getActivity()).setToolbarShadowVisible(true);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      activity = (BaseLocationActivity) context;
    } catch (ClassCastException e) {
      Crashlytics.logException(e);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_toilet, container, false);

    // Both spinners use the same item layout for the closed view and the drop-down.
    ArrayAdapter<CharSequence> adapter =
        ArrayAdapter.createFromResource(getActivity(), R.array.location_type,
            R.layout.spinner_text_view);
    adapter.setDropDownViewResource(R.layout.spinner_text_view);
    binding.spinnerLocationType.setAdapter(adapter);

    ArrayAdapter<CharSequence> currencyAdapter =
        ArrayAdapter.createFromResource(getActivity(), R.array.currency_code,
            R.layout.spinner_text_view);
    currencyAdapter.setDropDownViewResource(R.layout.spinner_text_view);
    binding.spinnerCurrency.setAdapter(currencyAdapter);
    // Filled here, before any click can reach buildToilet.
    setupLocationTypes();
    binding.btnContribute.setOnClickListener(this);
    binding.txtMale.setOnClickListener(this);
    binding.txtFemale.setOnClickListener(this);
    binding.txtHandicap.setOnClickListener(this);
    return binding.getRoot();
  }

  // Maps the spinner labels to the location type values sent to the server
  private void setupLocationTypes() {
    locationTypes = new HashMap<>();
    locationTypes.put("RESTAURANT", "RESTAURANT");
    locationTypes.put("PUBLIC TOILET", "PUBLIC_TOILET");
    locationTypes.put("SHOPPING COMPLEX", "SHOPPING_COMPLEX");
    locationTypes.put("HOTEL", "HOTEL");
    locationTypes.put("HOSPITAL", "HOSPITAL");
    locationTypes.put("GAS STATION", "GAS_STATION");
    locationTypes.put("METRO STATION", "METRO_STATION");
    locationTypes.put("TRAIN STATION", "TRAIN_STATION");
    locationTypes.put("OTHERS", "OTHERS");
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_contibute:
        // A null user means nobody is logged in; the click is then only tracked, with no message
        // shown.
        User user = PrefUtils.getUser((NavigationActivity) getActivity());
        AppUtils.trackEvent(getActivity(), "addToiletClicked", "clicked", "addToilet");
        if (user != null) {
          AppUtils.trackEvent(getActivity(), "addToiletClickedAfterLogin", "clicked", "addToilet");
          // Read before validation so a missing location stops the submit instead of failing
          // inside buildToilet, which reads it again.
          Location currentLocation = activity.getLastLocation();
          if (binding.etName.getText().toString().equals("")) {
            showSnackbar(getString(R.string.add_toilet_name_error_text));
          } else if (!binding.checkboxMale.isChecked()
              && !binding.checkboxFemale.isChecked()
              && !binding.checkboxHandicap.isChecked()) {
            showSnackbar(getString(R.string.add_toilet_toilet_type_error_text));
          } else if (binding.spinnerLocationType.getSelectedItem().toString() == null
              || binding.spinnerLocationType.getSelectedItem().toString().equals("")) {
            showSnackbar(getString(R.string.add_toilet_location_type_error_text));
          } else if (currentLocation == null) {
            showSnackbar(getString(R.string.grant_location_permission_text));
          } else {
            // Disabled before building so a second tap cannot send a duplicate; it is enabled
            // again in the callback or on a bad charge.
            binding.btnContribute.setEnabled(false);
            Toilet toilet;
            // A charge that is no whole number in int range stops the submit with a message.
            try {
              toilet = buildToilet();
            } catch (NumberFormatException e) {
              binding.btnContribute.setEnabled(true);
              showSnackbar(getString(R.string.add_toilet_charge_error_text));
              // Leaves the switch without sending anything.
              break;
            }

            // Stored so onStop can cancel it.
            addCall = ApiClient.getInstance().addToilet(toilet);
            addCall.enqueue(addToiletCallback);
          }
        }
        break;
      // Tapping a label toggles its checkbox
      case R.id.txt_male:
        if (binding.checkboxMale.isChecked()) {
          binding.checkboxMale.setChecked(false);
        } else {
          binding.checkboxMale.setChecked(true);
        }
        break;
      case R.id.txt_female:
        if (binding.checkboxFemale.isChecked()) {
          binding.checkboxFemale.setChecked(false);
        } else {
          binding.checkboxFemale.setChecked(true);
        }
        break;
      case R.id.txt_handicap:
        if (binding.checkboxHandicap.isChecked()) {
          binding.checkboxHandicap.setChecked(false);
        } else {
          binding.checkboxHandicap.setChecked(true);
        }
        break;
    }
  }

  /**
   * Copies the form into a new Toilet; a new entry starts with one rating (the submitter's) and
   * zero cleaning requests and non-existence reports. Integer.valueOf on a charge throws
   * NumberFormatException, which onClick catches.
   */
  private Toilet buildToilet() {
    Toilet toilet = new Toilet();
    toilet.setName(binding.etName.getText().toString());
    toilet.setDescription(binding.etDescription.getText().toString());
    toilet.setNoOfCleaningRequest(0);
    toilet.setLocationType(
        locationTypes.get(binding.spinnerLocationType.getSelectedItem().toString()));
    Location location = activity.getLastLocation();
    toilet.setLatitude(location.getLatitude());
    toilet.setLongitude(location.getLongitude());
    toilet.setRating((double) binding.smileRatingBar.getRating());
    toilet.setNoOfRating(1);
    toilet.setNoOfNonExistentReported(0);

    // Types are added in a fixed order, MALE then FEMALE then HANDICAP, for whichever boxes are
    // checked.
    List<String> toiletTypes = new ArrayList<>();
    if (binding.checkboxMale.isChecked()) {
      toiletTypes.add("MALE");
    }
    if (binding.checkboxFemale.isChecked()) {
      toiletTypes.add("FEMALE");
    }
    if (binding.checkboxHandicap.isChecked()) {
      toiletTypes.add("HANDICAP");
    }
    toilet.setToiletType(toiletTypes);
    toilet.setUrinalOnly(binding.switchUrinalOnly.isChecked());
    toilet.setDustbinPresent(binding.switchDustbinPresent.isChecked());
    // Paid when any currency other than the "Currency" item is chosen or any charge is typed. For
    // example, currency "Currency", pee "5" and loo "" give paid true with a pee charge of 5 and
    // no currency code; with nothing filled in, paid and charges stay unset.
    Boolean is_paid = false;
    Toilet.Charges charges = new Toilet.Charges();
    if (!binding.spinnerCurrency.getSelectedItem().toString().equals("Currency")) {
      is_paid = true;
      charges.setCurrencyCode(binding.spinnerCurrency.getSelectedItem().toString());
    }
    if (!binding.etPeeCharges.getText().toString().equals("")) {
      is_paid = true;
      // Text like "5.5" or "99999999999" is not an int and throws here.
      charges.setPeeCharge(Integer.valueOf(binding.etPeeCharges.getText().toString()));
    }
    if (!binding.etLooCharges.getText().toString().equals("")) {
      is_paid = true;
      charges.setLooCharge(Integer.valueOf(binding.etLooCharges.getText().toString()));
    }
    if (is_paid) {
      toilet.setPaid(is_paid);
      toilet.setCharges(charges);
    }

    return toilet;
  }

  private void showSnackbar(String message) {
    // Anchored to the contribute button, which exists for as long as the binding does.
    Snackbar.make(binding.btnContribute, message, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed for onCreateOptionsMenu to be called.
    setHasOptionsMenu(true);
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), screenName,
          screenName);
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (addCall != null) {
      // Retrofit reports a cancelled call through onFailure, which checks the fragment is still
      // attached.
      addCall.cancel();
    }
  }
}
