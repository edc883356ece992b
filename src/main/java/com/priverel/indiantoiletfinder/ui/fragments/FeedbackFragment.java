/*
 * A feedback form that sends the trimmed message for the logged-in user. submitClickListener reads
 * the user from preferences, rejects an empty message with a snackbar, and enqueues the request
 * through the shared ApiClient. feedbackCallback clears the input only on a response with a body;
 * otherwise it shows the failure message and keeps the text. onStop cancels a pending request, and
 * the callback checks the fragment is still attached before using the activity.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.FeedbackFormBinding;
import com.priverel.indiantoiletfinder.models.feedback.Feedback;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FeedbackFragment extends Fragment {

  private final String screenName = "FeedbackFragment";
  private FeedbackFormBinding binding;
  /**
   * Latest submit request, kept so onStop can cancel it.
   */
  private Call<Feedback> feedbackCall;

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // Hides the activity's filter item; onCreate's setHasOptionsMenu makes this run.
    menu.findItem(R.id.menu_toilet_filter).setVisible(false);
  }

  @Override public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      ((NavigationActivity) getActivity()).setToolbarShadowVisible(true);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
    binding.submitButton.setOnClickListener(submitClickListener);
    return binding.getRoot();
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

  private View.OnClickListener submitClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Trimming makes a message of only spaces count as empty.
      String feedback = binding.messageInput.getText().toString().trim();
      User user = PrefUtils.getUser((NavigationActivity) getActivity());
      AppUtils.trackEvent(getActivity(), "feedbackClicked", "clicked", "feedback");
      // Without a logged-in user, the click is only tracked, with no message shown.
      if (user != null) {
        if (!TextUtils.isEmpty(feedback)) {
          AppUtils.trackEvent(getActivity(), "feedbackClicked", "clickedAfterLogon", "feedback");
          Feedback f = new Feedback();
          f.setMessage(feedback);
          // The feedback is sent under the stored user's id.
          feedbackCall = ApiClient.getInstance().submitFeedback(user.getId(), f);
          feedbackCall.enqueue(feedbackCallback);
        } else {
          showSnackbar(getString(R.string.enter_feedback_error_text));
        }
      }
    }
  };

  private void showSnackbar(String s) {
    Snackbar.make(binding.submitButton, s, Snackbar.LENGTH_SHORT).show();
  }

  private Callback<Feedback> feedbackCallback = new Callback<Feedback>() {
    @Override public void onResponse(@NonNull Call<Feedback> call,
        @NonNull Response<Feedback> response) {
      // An error status, which has no body, is a failure and keeps the input.
      if (response.body() == null) {
        onFailure(call, new HttpException(response));
        return;
      }
      // Cleared only on success, so a failed send leaves the text for another try.
      binding.messageInput.setText("");
      if (getActivity() != null) {
        AppUtils.trackEvent(getActivity(), "feedbackSuccess", "success", "feedback");
        showSnackbar(getString(R.string.feedback_success));
      }
    }

    @Override public void onFailure(@NonNull Call<Feedback> call, @NonNull Throwable t) {
      // A call cancelled in onStop can fail after the fragment has detached.
      if (getActivity() != null) {
        showSnackbar(getString(R.string.feedback_failure));
        AppUtils.trackEvent(getActivity(), "feedbackFailure", "failure", "feedback");
      }
    }
  };

  @Override public void onStop() {
    super.onStop();
    if (feedbackCall != null) {
      // Retrofit reports a cancelled call through onFailure, which checks the fragment is still
      // attached.
      feedbackCall.cancel();
    }
  }
}
