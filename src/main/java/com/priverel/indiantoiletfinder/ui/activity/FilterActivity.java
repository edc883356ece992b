/*
 * Shows the toilet filter options and turns the user's choices into a Toilet used as a filter,
 * which goes back to the caller as the activity result. The options come from a per-language cache
 * in preferences. When that cache is empty they come from the API, and the response is drawn into
 * the container and cached under the current language code. Applying reads the selection state
 * back from the same FiltersData object the views were built from, so it can only succeed once
 * filtersData is set. The pending request is cancelled on stop and sent again on restart if
 * nothing has arrived.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.FilterBinding;
import com.priverel.indiantoiletfinder.models.filters.FiltersData;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.FilterViews;
import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActivity extends AppCompatActivity {
    private Call<FiltersData> filterCall;
    private FilterBinding binding;
    /**
     * Holds the options shown on screen. It is null until the cache or the API supplies them, and
     * the apply listener refuses to build a result while it is null.
     */
    private FiltersData filtersData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.filter_layout);

        Toolbar toolbar = binding.filterToolbar;
        toolbar.setTitle(getString(R.string.filter_heading));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_navigation_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadFilters(binding.filtersContainer);
        binding.applyFilterButton.setOnClickListener(applyFilterListener);

        AppUtils.trackEvent(this, "filterScreen", "clicked", "filter");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The request is cancelled so its callback does not touch the views after the screen has
        // stopped; onRestart starts it again while no filters have come.
        if (filterCall != null) {
            filterCall.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // filterCall stays null when the cache supplied the filters, so a restart after a cache
        // hit never sends a request.
        if (filtersData == null && filterCall != null && filterCall.isCanceled()) {
            fetchFilters();
        }
    }

    /**
     * This method fetches Filters Data from API
     */

    public void fetchFilters() {
        // The saved language, or "en" when none is saved, picks the language of the filter labels
        // requested.
        String appLangCode = PrefUtils.getSavedLocale(this, "en");
        filterCall = ApiClient.getInstance().getFilters(appLangCode);
        filterCall.enqueue(filterCallback);
    }

    /**
     * This method is used to load filters from server or preference
     *
     * @param container layout that shows the filter views
     */
    private void loadFilters(LinearLayout container) {
        String appLangCode = PrefUtils.getSavedLocale(this, "en");
        // The cache is looked up per language, so after a language switch a set cached earlier is
        // missed and a fetch is made.
        filtersData = PrefUtils.getFilterData(this, appLangCode);
        if (filtersData == null) {
            fetchFilters();
        } else {
            FilterViews.populateFilters(container, filtersData);
        }
    }

    /**
     * This method initiate when user applies filter and checks whether filter data is loaded;
     * if yes, populate filter data in intent with extra value "FilteredToilet" else show error message
     */
    private View.OnClickListener applyFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A fresh Toilet acts as the query: only fields for filters present in filtersData are
            // set, and the rest keep the values a new Toilet has.
            Toilet filteredToilet = new Toilet();

            if (filtersData == null) {
                showError(getString(R.string.something_went_wrong));
                return;
            }
            for (FiltersData.Filter filter : filtersData.filters) {
                String paramName = filter.param_name;
                // Filters with any other parameter name are skipped and add nothing to the result.
                switch (paramName) {
                    case "charge":
                        Boolean paid = null;
                        Boolean free = null;
                        for (FiltersData.Option option : filter.options) {
                            if (option.value.equals("PAID")) {
                                paid = option.selected;
                            } else if (option.value.equals("FREE")) {
                                free = option.selected;
                            }
                        }
                        // Free is checked after paid, so it wins when both are selected: PAID and
                        // FREE both on gives paid = false. With neither on, paid keeps the value
                        // the new Toilet had.
                        if (paid != null && paid == true) {
                            filteredToilet.paid = true;
                        }
                        if (free != null && free == true) {
                            filteredToilet.paid = false;
                        }
                        break;

                    case "toilet_type":
                        // Collects the value of each selected option in list order. With none
                        // selected the field gets an empty list, not null.
                        List<String> toiletTypes = new ArrayList<>();
                        for (FiltersData.Option option : filter.options) {
                            if (option.selected) {
                                toiletTypes.add(option.value);
                            }
                        }
                        filteredToilet.toiletType = toiletTypes;
                        break;

                    case "location_type":
                        StringBuilder locationTypes = new StringBuilder("");
                        for (FiltersData.Option option : filter.options) {
                            if (option.selected) {
                                locationTypes.append(option.value + ",");
                            }
                        }
                        // Drops the trailing comma: selections A and B build "A,B," which becomes
                        // "A,B". With nothing selected the empty string is kept as is.
                        String commaSeparatedValue = locationTypes.length() > 0 ? locationTypes.substring(0, locationTypes.length() - 1) : locationTypes.toString();
                        filteredToilet.locationType = commaSeparatedValue;
                        break;
                }

            }

            // The launching intent is reused as the result, so the caller gets back its own extras
            // plus the wrapped Toilet under "FilteredToilet".
            Intent intent = getIntent();
            intent.putExtra("FilteredToilet", Parcels.wrap(filteredToilet));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    /**
     * This method is used to display error message
     *
     * @param message : error message string
     */
    public void showError(String message) {
        Snackbar.make(binding.applyFilterButton, message, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Response callback of retrofit to fetch filters
     */
    private Callback<FiltersData> filterCallback = new Callback<FiltersData>() {
        @Override
        public void onResponse(Call<FiltersData> call, Response<FiltersData> response) {
            // filtersData is replaced by the body even when that is null, so an error response
            // makes apply show the error message.
            filtersData = response.body();
            if (filtersData != null) {
                FilterViews.populateFilters(binding.filtersContainer, filtersData);
                String appLangCode = PrefUtils.getSavedLocale(FilterActivity.this, "en");
                // Cached under the language read now, so a later open in the same language shows
                // these filters without a request.
                PrefUtils.saveFilterData(FilterActivity.this, filtersData, appLangCode);
                AppUtils.trackEvent(FilterActivity.this, "getFilterSuccess", "success", "filter");
            } else {
                AppUtils.trackEvent(FilterActivity.this, "getFilterFailure", "failure", "filter");
            }
        }

        @Override
        public void onFailure(Call<FiltersData> call, Throwable t) {
            // After a failure no views are built and nothing is cached, so the next open of this
            // screen asks the API again.
            AppUtils.trackEvent(FilterActivity.this, "getFilterFailure", "failure", "filter");
        }
    };
}
