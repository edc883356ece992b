/*
 * Collects a review of one toilet, whose id comes from the "toiletId" intent extra. The four
 * amenity switches write straight into a shared Review as they change, while the three rating
 * widgets are read only at submit. Submitting needs a nonzero overall rating and a user stored in
 * PrefUtils. The review is then posted through ApiClient, and the callback reports the outcome in
 * a snackbar and, on success, clears the form for another review. A pending call is cancelled in
 * onStop.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.ReviewToiletBinding;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReviewActivity extends BaseActivity {

    private ProgressDialog progressDialog;

    private ReviewToiletBinding binding;

    private String toiletId;

    private Call<Review> reviewCall;

    /**
     * Holds the amenity flags between submissions; resetForm replaces it with a fresh instance.
     */
    private Review review = new Review();

    /**
     * The sign-in hooks are empty because this screen does not react to sign-in or sign-out.
     */
    @Override
    protected void onSignedOut() {

    }

    @Override
    protected void onAccessRevoked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_review);
        // The intent must carry extras; without them getExtras() returns null and this line
        // throws.
        toiletId = getIntent().getExtras().getString("toiletId");
        binding.optionWaterAvail.setOnCheckedChangeListener(amenityCheckedListener);
        binding.optionSoapAvail.setOnCheckedChangeListener(amenityCheckedListener);
        binding.optionDustbinAvail.setOnCheckedChangeListener(amenityCheckedListener);
        binding.optionDoorsLockAvail.setOnCheckedChangeListener(amenityCheckedListener);
        binding.btnSubmitReview.setOnClickListener(submitClickListener);
        binding.navigationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        createProgressDialog();
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        progressDialog.setIndeterminate(true);
        // Back can dismiss the dialog, but touches outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private CompoundButton.OnCheckedChangeListener amenityCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean value) {
            // Dispatches by view id; any other id leaves the review unchanged.
            switch (compoundButton.getId()) {
                case R.id.option_water_avail:
                    review.setWaterAvailable(value);
                    break;
                case R.id.option_soap_avail:
                    review.setSoap(value);
                    break;
                case R.id.option_dustbin_avail:
                    review.setDustbin(value);
                    break;
                case R.id.option_doors_lock_avail:
                    review.setDoorLocks(value);
                    break;
            }
        }
    };

    private boolean validateRating() {
        // A rating of 0 means no overall score was picked, and the submit is blocked with a
        // warning.
        if (binding.overallRating.getRating() == 0) {
            showSnackbar(getString(R.string.rate_toilet_warning), Snackbar.LENGTH_LONG);
            return false;
        }
        return true;
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The rating check runs first, so the warning shows even when no user is stored. With
            // no user, the click does nothing else.
            if (validateRating() && PrefUtils.getUser(AddReviewActivity.this) != null) {
                review.setRating(binding.overallRating.getRating());
                review.setCleanlinessRating(binding.cleanlinessRating.getRating());
                review.setSafetyRating(binding.safetyRating.getRating());
                // Kept in a field so onStop can cancel it if the screen stops before a reply
                // arrives.
                reviewCall = ApiClient.getInstance().addToiletReview(toiletId, review);
                reviewCall.enqueue(reviewCallback);
            }
        }
    };

    private Callback<Review> reviewCallback = new Callback<Review>() {
        @Override
        public void onResponse(Call<Review> call, Response<Review> response) {
            showProgress(false, getString(R.string.default_loading_text));
            // Success needs a body with a non-empty id; a reply without one is reported as a
            // failure.
            if (response.body() != null && !TextUtils.isEmpty(response.body().getId())) {
                showSnackbar(getString(R.string.add_toilet_review_success_text), Snackbar.LENGTH_LONG);
                // The form is reset only on success, so a failed submission keeps the user's input
                // for another try.
                resetForm();
                AppUtils.trackEvent(AddReviewActivity.this, "reviewToiletSuccess", "success", "reviewToilet");
            } else {
                showSnackbar(getString(R.string.add_toilet_review_failure_text), Snackbar.LENGTH_LONG);
                AppUtils.trackEvent(AddReviewActivity.this, "reviewToiletFailure", "failure", "reviewToilet");
            }
        }

        @Override
        public void onFailure(Call<Review> call, Throwable t) {
            showProgress(false, getString(R.string.default_loading_text));
            showSnackbar(getString(R.string.add_toilet_review_failure_text), Snackbar.LENGTH_LONG);
        }
    };


    /**
     * This class calls it only to hide the dialog. The null check covers calls made before
     * createProgressDialog has run.
     */
    public void showProgress(final boolean show, final String progressText) {
        if (progressDialog != null) {
            if (show) {
                progressDialog.setMessage(progressText);
                progressDialog.show();
            } else {
                progressDialog.cancel();
            }
        }
    }

    private void showSnackbar(String message, int length) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), message, length);
        snackbar.show();
    }

    private void resetForm() {
        binding.overallRating.setSelectedSmile(-1);
        binding.cleanlinessRating.setSelectedSmile(-1);
        binding.safetyRating.setSelectedSmile(-1);
        binding.optionWaterAvail.setChecked(false);
        binding.optionSoapAvail.setChecked(false);
        binding.optionDoorsLockAvail.setChecked(false);
        binding.optionDustbinAvail.setChecked(false);
        // Unchecking the switches above fires the listener on the old review first. Replacing it
        // afterwards makes the next submission start from a blank Review.
        review = new Review();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (reviewCall != null) {
            reviewCall.cancel();
        }
    }

    @Override
    protected void onSignedIn() {
    }

    @Override
    protected void onApiClientConnected(Bundle bundle) {
    }
}
