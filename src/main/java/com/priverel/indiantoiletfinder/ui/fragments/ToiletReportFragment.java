/*
 * Offers two actions for one toilet, reporting that it does not exist and requesting cleaning, and
 * each is sent to the server only when a user is stored. A tap cancels that action's pending call,
 * enqueues a new one and turns on the host's progress indicator. The call's callback turns the
 * progress off and shows a success or failure snackbar through the host ToiletDetailActivity. A
 * response without a body goes to the same callback's onFailure, so both kinds of failure share
 * one path, and onStop cancels whatever is still pending.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.ToiletDetailBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.priverel.indiantoiletfinder.api.ApiClient;

import android.databinding.DataBindingUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ToiletReportFragment extends Fragment {
    /**
     * Sent as both the screen name and the screen class to Firebase Analytics in onCreate.
     */
    private String screenName = "ToiletReportFragment";

    private ToiletDetailBinding binding;
    private Call<Toilet> nonExistenceCall;
    private Call<Toilet> cleaningCall;
    /**
     * Read from the arguments in onCreateView; both actions send it to the server.
     */
    private String toiletId;

    private View.OnClickListener nonExistenceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.trackEvent(getActivity(), "nonExistenceClicked", "clicked", "toiletAction");
            // The host must be a BaseActivity for this cast; with no stored user, only the click
            // event is logged and no request is made.
            if (PrefUtils.getUser((BaseActivity) getActivity()) != null) {
                // Each tap cancels the earlier call, so onStop has only the latest one to cancel.
                if (nonExistenceCall != null) nonExistenceCall.cancel();
                nonExistenceCall = ApiClient.getInstance().reportNonExistentToilet(toiletId);
                nonExistenceCall.enqueue(nonExistenceCallback);
                // Turning progress on after enqueue is fine, because Retrofit on Android delivers
                // the callback later on the main thread, after this method returns.
                showLoading(true);
            }
        }
    };

    private View.OnClickListener cleaningClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.trackEvent(getActivity(), "requestCleaningClicked", "clicked", "toiletAction");
            // Follows the same steps as the non-existence action but keeps its own call and
            // callback, so both requests can be pending at once.
            if (PrefUtils.getUser((BaseActivity) getActivity()) != null) {
                if (cleaningCall != null) cleaningCall.cancel();
                cleaningCall = ApiClient.getInstance().requestCleaning(toiletId);
                cleaningCall.enqueue(cleaningCallback);
                showLoading(true);
            }
        }
    };

    private Callback<Toilet> nonExistenceCallback = new Callback<Toilet>() {
        @Override
        public void onResponse(Call<Toilet> call, Response<Toilet> response) {
            // An error status, which has no body, is a failure.
            if (response.body() == null) {
                // The HttpException wraps the response, so onFailure receives the status;
                // onFailure ignores the throwable and shows the same failure message for network
                // errors and bodyless responses.
                onFailure(call, new HttpException(response));
                return;
            }
            showLoading(false);
            showMessage(getString(R.string.request_submission_success));
            AppUtils.trackEvent(getActivity(), "nonExistenceSuccess", "success", "toiletAction");
        }

        @Override
        public void onFailure(Call<Toilet> call, Throwable throwable) {
            // A cancelled call can fail after the fragment has detached.
            if (getActivity() == null) return;
            showLoading(false);
            showMessage(getString(R.string.request_submission_failure));
            AppUtils.trackEvent(getActivity(), "nonExistenceFailure", "failure", "toiletAction");
        }
    };

    private Callback<Toilet> cleaningCallback = new Callback<Toilet>() {
        @Override
        public void onResponse(Call<Toilet> call, Response<Toilet> response) {
            // An error status, which has no body, is a failure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            showLoading(false);
            showMessage(getString(R.string.request_submission_success));
            AppUtils.trackEvent(getActivity(), "requestCleaningSuccess", "success", "toiletAction");
        }

        @Override
        public void onFailure(Call<Toilet> call, Throwable throwable) {
            // A cancelled call can fail after the fragment has detached.
            if (getActivity() == null) return;
            // Handles failures the same way as the non-existence action, but logs its own event
            // name.
            showLoading(false);
            showMessage(getString(R.string.request_submission_failure));
            AppUtils.trackEvent(getActivity(), "requestCleaningFailure", "failure", "toiletAction");
        }
    };

    public static ToiletReportFragment newInstance(String toiletItemId) {
        ToiletReportFragment fragment = new ToiletReportFragment();
        Bundle args = new Bundle();
        // Uses the same key as RateToiletFragment for the toilet id.
        args.putString(ToiletReviewFragment.TOILET_ID_KEY, toiletItemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), screenName, screenName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toilet_report, container, false);
        // This read throws when there are no arguments, so create the fragment through
        // newInstance.
        toiletId = getArguments().getString(ToiletReviewFragment.TOILET_ID_KEY);
        binding.btnExistence.setOnClickListener(nonExistenceClickListener);
        binding.btnRequestCleaning.setOnClickListener(cleaningClickListener);
        return binding.getRoot();
    }

    /**
     * Casts the host to ToiletDetailActivity, so any other host type makes this throw; once the
     * fragment is detached, the message is dropped.
     */
    private void showMessage(String message) {
        if (getActivity() != null) {
            ((ToiletDetailActivity) getActivity()).showSnackbar(message, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Same host rule as showMessage; the callbacks call this with false before each message, so
     * the indicator is cleared whichever way the call ends while attached.
     */
    private void showLoading(boolean isLoading) {
        if (getActivity() != null) {
            ((ToiletDetailActivity) getActivity()).showProgress(isLoading, getString(R.string.default_loading_text));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both calls are cancelled so no answer is shown after the fragment stops; each then fails,
        // possibly after the fragment has detached.
        if (nonExistenceCall != null) nonExistenceCall.cancel();
        if (cleaningCall != null) cleaningCall.cancel();
    }


}
