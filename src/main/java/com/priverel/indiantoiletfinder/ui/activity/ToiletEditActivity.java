/*
 * Lets a signed-in user edit a toilet passed in through the intent and send the changes to the
 * server. onCreate restores the toilet and builds two maps between spinner labels and API
 * location-type values; populateForm then fills the form and registers this activity as the click
 * listener. On submit, onClick validates the form, copies it into the toilet with
 * fillToiletFromForm and enqueues an update call. The call's callback re-enables the button and
 * reports the result in a snackbar and an analytics event, and onStop cancels the pending call.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.ToolbarLayoutBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToiletEditActivity extends BaseActivity implements View.OnClickListener {
    private ToolbarLayoutBinding binding;
    /**
     * The toilet being edited. Each submit writes the form straight into this object, and it is
     * saved under the same key that onCreate restores.
     */
    private Toilet toilet;
    /**
     * The latest update request, kept so that onStop can cancel it.
     */
    private Call<Toilet> editCall;
    /**
     * Maps spinner labels, which use spaces, to API values, which use underscores;
     * fillToiletFromForm reads it.
     */
    private Map<String, String> locationTypeLabelToApi;
    /**
     * The reverse of the label map, used by populateForm to select the spinner entry for the
     * toilet's current type.
     */
    private Map<String, String> locationTypeApiToLabel;
    @Override
    protected void onApiClientConnected(Bundle bundle) {

    }

    @Override
    protected void onSignedIn() {

    }

    @Override
    protected void onSignedOut() {

    }

    @Override
    protected void onAccessRevoked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan the window so the focused field stays above the soft keyboard
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_toilet);

        toilet = org.parceler.Parcels.unwrap(getIntent().getExtras().getParcelable("ToiletListItem"));

        if (savedInstanceState != null) {
            toilet = org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("ItemToiletDetail"));
        }

        // The location type maps must be built before populateForm, which reads
        // locationTypeApiToLabel.
        buildLocationTypeLabelToApiMap();
        buildLocationTypeApiToLabelMap();
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        binding.toolbar.setTitle(getString(R.string.title_activity_edit_toilet));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        populateForm();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (toilet != null) {
            outState.putParcelable("ItemToiletDetail", org.parceler.Parcels.wrap(toilet));
        }
    }

    /**
     * Both outcomes re-enable the submit button that onClick disabled. A response without a body,
     * as for a non-success HTTP status, counts as failure, just as onFailure does.
     */
    private Callback<Toilet> editCallback = new Callback<Toilet>() {
        @Override
        public void onResponse(Call<Toilet> call, Response<Toilet> response) {
            binding.header.btnContribute.setEnabled(true);
            String eventName = null, result = null;
            if (response.body() != null) {
                eventName = "editToiletSuccess";
                result = "success";
                showSnackbar(getString(R.string.success_message));
            } else {
                eventName = "editToiletFailure";
                result = "failure";
                showSnackbar(getString(R.string.failure_message));
            }
            AppUtils.trackEvent(ToiletEditActivity.this, eventName, result, "editToilet");
        }

        @Override
        public void onFailure(Call<Toilet> call, Throwable t) {
            binding.header.btnContribute.setEnabled(true);
            showSnackbar(getString(R.string.failure_message));
            AppUtils.trackEvent(ToiletEditActivity.this, "editToiletFailure"
                    , "failure", "editToilet");
        }
    };

    @Override
    public void onClick(View v) {
        // Taps on the male, female and handicap labels toggle their checkboxes, so each label
        // behaves as part of its checkbox.
        switch (v.getId()) {
            case R.id.txt_male:
                if (binding.header.checkboxMale.isChecked()) {
                    binding.header.checkboxMale.setChecked(false);
                } else {
                    binding.header.checkboxMale.setChecked(true);
                }
                break;
            case R.id.txt_female:
                if (binding.header.checkboxFemale.isChecked()) {
                    binding.header.checkboxFemale.setChecked(false);
                } else {
                    binding.header.checkboxFemale.setChecked(true);
                }
                break;
            case R.id.txt_handicap:
                if (binding.header.checkboxHandicap.isChecked()) {
                    binding.header.checkboxHandicap.setChecked(false);
                } else {
                    binding.header.checkboxHandicap.setChecked(true);
                }
                break;

            // The submit is tracked before the sign-in check; with no stored user nothing further
            // happens and no message is shown. The checks run in order: name, then type, then
            // location type. Only the first one that fails shows a message.
            case R.id.btn_contibute:
                User user = PrefUtils.getUser(this);
                AppUtils.trackEvent(this, "editToiletClicked",
                        "clicked", "editToilet");
                if (user != null) {
                    AppUtils.trackEvent(this, "editToiletClickedAfterLogin",
                            "clicked", "editToilet");
                    if (binding.header.etName.getText().toString().equals("")) {
                        showSnackbar(getString(R.string.add_toilet_name_error_text));
                    } else if (!binding.header.checkboxMale.isChecked() && !binding.header.checkboxFemale.isChecked()
                            && !binding.header.checkboxHandicap.isChecked()) {
                        showSnackbar(getString(R.string.add_toilet_toilet_type_error_text));
                    } else if (binding.header.spinnerLocationType.getSelectedItem().toString() == null
                            || binding.header.spinnerLocationType.getSelectedItem().toString().equals("")) {
                        showSnackbar(getString(R.string.add_toilet_location_type_error_text));
                    } else {
                        // Disabled here and re-enabled by either callback or by a bad charge, so a
                        // second tap cannot enqueue another request while one is pending.
                        binding.header.btnContribute.setEnabled(false);
                        // Changes the activity's own toilet object, so the edits remain even if
                        // the request fails. A charge that is no whole number in int range stops
                        // the submit with a message.
                        try {
                            fillToiletFromForm(toilet);
                        } catch (NumberFormatException e) {
                            binding.header.btnContribute.setEnabled(true);
                            showSnackbar(getString(R.string.add_toilet_charge_error_text));
                            break;
                        }
                        // editCall is replaced on each submit, and onStop cancels only the latest
                        // call.
                        editCall = ApiClient.getInstance().updateToilet(toilet);
                        editCall.enqueue(editCallback);
                    }
                }
                break;
        }
    }

    /**
     * Spinner labels mapped to API values; get returns null for a label that is not listed here.
     */
    private void buildLocationTypeLabelToApiMap() {

        locationTypeLabelToApi = new HashMap<>();
        locationTypeLabelToApi.put("PUBLIC TOILET", "PUBLIC_TOILET");
        locationTypeLabelToApi.put("HOTEL", "HOTEL");
        locationTypeLabelToApi.put("RESTAURANT", "RESTAURANT");
        locationTypeLabelToApi.put("SHOPPING COMPLEX", "SHOPPING_COMPLEX");
        locationTypeLabelToApi.put("HOSPITAL", "HOSPITAL");
        locationTypeLabelToApi.put("GAS STATION", "GAS_STATION");
        locationTypeLabelToApi.put("METRO STATION", "METRO_STATION");
        locationTypeLabelToApi.put("TRAIN STATION", "TRAIN_STATION");
        locationTypeLabelToApi.put("OTHERS", "OTHERS");
    }

    private void buildLocationTypeApiToLabelMap() {

        locationTypeApiToLabel = new HashMap<>();
        locationTypeApiToLabel.put("PUBLIC_TOILET", "PUBLIC TOILET");
        locationTypeApiToLabel.put("HOTEL","HOTEL");
        locationTypeApiToLabel.put("RESTAURANT","RESTAURANT");
        locationTypeApiToLabel.put("SHOPPING_COMPLEX","SHOPPING COMPLEX");
        locationTypeApiToLabel.put("HOSPITAL","HOSPITAL");
        locationTypeApiToLabel.put("GAS_STATION","GAS STATION");
        locationTypeApiToLabel.put("METRO_STATION","METRO STATION");
        locationTypeApiToLabel.put("TRAIN_STATION","TRAIN STATION");
        locationTypeApiToLabel.put("OTHERS","OTHERS");
    }

    /**
     * The adapters come from string-array resources, and spinner positions are found by index in
     * the same arrays. A value missing from an array, or a location type missing from
     * locationTypeApiToLabel, gives -1, which falls back to position 0. Example: GAS_STATION maps
     * to GAS STATION, which selects that label's index.
     */
    private void populateForm() {
        ArrayAdapter<CharSequence> locationTypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.location_type, R.layout.spinner_text_view);
        locationTypeAdapter.setDropDownViewResource(R.layout.spinner_text_view);
        binding.header.spinnerLocationType.setAdapter(locationTypeAdapter);

        ArrayAdapter<CharSequence> currencyAdapter = ArrayAdapter.createFromResource(this,
                R.array.currency_code, R.layout.spinner_text_view);
        currencyAdapter.setDropDownViewResource(R.layout.spinner_text_view);
        binding.header.spinnerCurrency.setAdapter(currencyAdapter);
        // The condition, smile-rating and location sections of this layout stay hidden on this
        // screen.
        binding.header.txtToiletCondition.setVisibility(View.GONE);
        binding.header.smileRatingBar.setVisibility(View.GONE);
        binding.header.locationLayout.setVisibility(View.GONE);
        binding.header.etName.setText(toilet.getName());
        binding.header.etDescription.setText(toilet.getDescription());
        // Null flags leave the switches at their layout defaults.
        if (toilet.getUrinalOnly() != null) {
            binding.header.switchUrinalOnly.setChecked(toilet.getUrinalOnly());
        }
        if(toilet.getDustbinPresent() != null) {
            binding.header.switchDustbinPresent.setChecked(toilet.getDustbinPresent());
        }
        // Type names match case-insensitively here, while fillToiletFromForm always writes them in
        // upper case.
        for (String toiletType : toilet.getToiletType()) {
            if (toiletType.equalsIgnoreCase("MALE")) {
                binding.header.checkboxMale.setChecked(true);
            } else if (toiletType.equalsIgnoreCase("FEMALE")) {
                binding.header.checkboxFemale.setChecked(true);
            } else if (toiletType.equalsIgnoreCase("HANDICAP")) {
                binding.header.checkboxHandicap.setChecked(true);
            }
        }
        if (toilet.getLocationType() != null) {
            int locationTypePosition = Arrays.asList(getResources().getStringArray(R.array.location_type)).indexOf(locationTypeApiToLabel.get(toilet.getLocationType()));
            locationTypePosition = locationTypePosition != -1 ? locationTypePosition : 0;
            binding.header.spinnerLocationType.setSelection(locationTypePosition);
        }
        if (toilet.getCharges() != null) {
            int currencyCodePosition = Arrays.asList(getResources().getStringArray(R.array.currency_code)).indexOf(toilet.getCharges().getCurrencyCode());
            currencyCodePosition = currencyCodePosition != -1 ? currencyCodePosition : 0;
            binding.header.spinnerCurrency.setSelection(currencyCodePosition);
            binding.header.etPeeCharges.setText(String.valueOf(toilet.getCharges().getPeeCharge()));
            binding.header.etLooCharges.setText(String.valueOf(toilet.getCharges().getLooCharge()));
        }
        binding.header.btnContribute.setOnClickListener(this);
        binding.header.txtMale.setOnClickListener(this);
        binding.header.txtFemale.setOnClickListener(this);
        binding.header.txtHandicap.setOnClickListener(this);
    }

    /**
     * Always overwrites the name, description, location type, toilet types and both flags. Charges
     * are rebuilt from scratch: a currency other than the Currency entry, or any non-empty charge
     * field, marks the toilet paid. Example: Currency selected, pee empty and loo 10 give charges
     * with only loo 10, and paid true. If all three are empty, paid and charges keep their
     * previous values. Integer.valueOf throws on text like 10.5, and onClick catches that.
     */
    private void fillToiletFromForm(Toilet toilet) {
        toilet.setName(binding.header.etName.getText().toString());
        toilet.setDescription(binding.header.etDescription.getText().toString());
        // The selected label is looked up in locationTypeLabelToApi; a label not in the map sets
        // the location type to null.
        toilet.setLocationType(locationTypeLabelToApi.get(binding.header.spinnerLocationType.getSelectedItem().toString()));
        List<String> typeList = new ArrayList<>();
        if (binding.header.checkboxMale.isChecked()) {
            typeList.add("MALE");
        }
        if (binding.header.checkboxFemale.isChecked()) {
            typeList.add("FEMALE");
        }
        if (binding.header.checkboxHandicap.isChecked()) {
            typeList.add("HANDICAP");
        }
        toilet.setToiletType(typeList);
        toilet.setUrinalOnly(binding.header.switchUrinalOnly.isChecked());
        toilet.setDustbinPresent(binding.header.switchDustbinPresent.isChecked());
        Boolean isPaid = false;
        Toilet.Charges charges = new Toilet.Charges();
        if (!binding.header.spinnerCurrency.getSelectedItem().toString().equals("Currency")) {
            isPaid = true;
            charges.setCurrencyCode(binding.header.spinnerCurrency.getSelectedItem().toString());
        } if (!binding.header.etPeeCharges.getText().toString().equals("")) {
            isPaid = true;
            charges.setPeeCharge(Integer.valueOf(binding.header.etPeeCharges.getText().toString()));
        } if (!binding.header.etLooCharges.getText().toString().equals("")) {
            isPaid = true;
            charges.setLooCharge(Integer.valueOf(binding.header.etLooCharges.getText().toString()));
        } if (isPaid) {
            toilet.setPaid(isPaid);
            toilet.setCharges(charges);
        }

    }


    /**
     * Cancels any pending update once the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (editCall != null) {
            editCall.cancel();
        }
    }

    /**
     * Anchored to the submit button and shown for the short duration.
     */
    public void showSnackbar(String message) {
        Snackbar.make(binding.header.btnContribute, message, Snackbar.LENGTH_SHORT).show();
    }
}
