/*
 * Shows the rating panel for one toilet, whose id comes from the fragment arguments under
 * ToiletReviewFragment.TOILET_ID_KEY. Tapping submit logs an analytics event and opens
 * AddReviewActivity with that id, so the review itself is written in that activity. In onCreate
 * the fragment reports its screen name through the host's firebaseAnalytics, so the host must be a
 * BaseActivity. Its message and progress helpers cast the host to ToiletDetailActivity.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.ReviewFeedbackBinding;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.ui.activity.AddReviewActivity;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;

import android.databinding.DataBindingUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateToiletFragment extends Fragment {
    /**
     * Passed as both the screen name and the screen class to Firebase Analytics in onCreate.
     */
    private final String screenName = "RateToiletFragment";

    private ReviewFeedbackBinding binding;
    private String toiletId;
    private Call<Review> reviewCall;
    private final Callback<Review> reviewCallback = new Callback<Review>() {
        @Override
        public void onResponse(Call<Review> call, Response<Review> response) {
            showLoading(false);
            if (response.body() != null && !TextUtils.isEmpty(response.body().getId())) {
                showMessage(getString(R.string.add_toilet_review_success_text));
                binding.feedbackMessage.getText().clear();
                binding.ratingBar.setSelectedSmile(-1);
                AppUtils.trackEvent(getActivity(), "reviewToiletSuccess", "success", "reviewToilet");
            } else {
                showMessage(getString(R.string.add_toilet_review_failure_text));
                AppUtils.trackEvent(getActivity(), "reviewToiletFailure", "failure", "reviewToilet");
            }
        }

        @Override
        public void onFailure(Call<Review> call, Throwable throwable) {
            showLoading(false);
        }
    };

    private final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.trackEvent(getActivity(), "reviewToiletClicked", "clicked", "reviewToilet");
            Intent submitIntent = new Intent(getActivity(), AddReviewActivity.class);
            // AddReviewActivity reads the id under "toiletId", the same value as the TOILET_ID_KEY
            // used for this fragment's arguments.
            submitIntent.putExtra("toiletId", toiletId);
            startActivity(submitIntent);
        }
    };

    /**
     * Create instances through this method: onCreateView reads the id back from these arguments,
     * and a fragment made with the bare constructor has no arguments, so that read would throw a
     * NullPointerException.
     */
    public static RateToiletFragment newInstance(String toiletId) {
        RateToiletFragment fragment = new RateToiletFragment();
        Bundle args = new Bundle();
        args.putString(ToiletReviewFragment.TOILET_ID_KEY, toiletId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is null before attach; once attached, a host that is not a BaseActivity
        // makes the cast throw ClassCastException.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), screenName, screenName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rate_toilet, container, false);
        // A missing key leaves toiletId null, and that null is passed unchanged as the
        // AddReviewActivity extra.
        toiletId = getArguments().getString(ToiletReviewFragment.TOILET_ID_KEY);
        binding.btnSubmitFeedback.setOnClickListener(submitClickListener);
        return binding.getRoot();
    }

    /**
     * Shows the text as a long snackbar through the host ToiletDetailActivity and does nothing
     * once the fragment is detached; any other host type makes the cast throw.
     */
    private void showMessage(String message) {
        if (getActivity() != null) {
            ((ToiletDetailActivity) getActivity()).showSnackbar(message, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Turns the host's progress indicator on or off with the default loading text, and does
     * nothing once the fragment is detached.
     */
    private void showLoading(boolean isLoading) {
        if (getActivity() != null) {
            ((ToiletDetailActivity) getActivity()).showProgress(isLoading, getString(R.string.default_loading_text));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (reviewCall != null) reviewCall.cancel();
    }
}
