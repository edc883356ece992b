/*
 * Shows the first two reviews of one toilet, fetched from the API by the toilet id in the fragment
 * arguments, and hands the full list to MoreReviewActivity. onCreate restores a saved list, and
 * onCreateView sets up the recycler, shows any restored reviews and builds the Retrofit call.
 * onResume loads only when the list is empty: loadReviews enqueues a clone, whose callback shows
 * either the reviews or an error view from a ViewStub. Tapping that error view loads again, and
 * onStop cancels the pending call.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.adapters.ReviewAdapter;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.EmptyStateBinding;
import com.priverel.indiantoiletfinder.binding.ReviewsBinding;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.MoreReviewActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.DebugLog;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToiletReviewFragment  extends Fragment {
    /**
     * Also passed as the screen name and class name in the analytics call.
     */
    private String TAG = "ToiletReviewFragment";
    ReviewsBinding binding;
    private Call<ArrayList<Review>> reviewCall;
    /**
     * Holds the full fetched list, not just the two shown; this is what gets saved and passed to
     * MoreReviewActivity.
     */
    private ArrayList<Review> reviews = new ArrayList<>();
    /**
     * Both paging values are static and public, so all instances share them. pageOffset is not
     * assigned in this class and starts at 0.
     */
    public static int pageSize = 10;
    public static int pageOffset;
    private ReviewAdapter reviewAdapter;
    public static String TOILET_ID_KEY = "toiletId";
    public static String REVIEWS_LIST_KEY = "reviewsList";
    private String toiletId;
    private EmptyStateBinding errorBinding;

    /**
     * Puts the toilet id in the arguments, which onCreateView needs in order to read it back.
     */
    public static ToiletReviewFragment newInstance(String id) {
        ToiletReviewFragment toiletReviewFragment = new ToiletReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOILET_ID_KEY, id);
        toiletReviewFragment.setArguments(bundle);
        return toiletReviewFragment;
    }

    public ToiletReviewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the full list written by onSaveInstanceState, so onResume skips the network
            // call.
            reviews = Parcels.unwrap(savedInstanceState.getParcelable(REVIEWS_LIST_KEY));
        }

        // The host activity must be a BaseActivity for this cast.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), TAG, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toilet_review, container, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.reviewRecycler.setLayoutManager(linearLayoutManager);
        binding.reviewRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.reviewRecycler.setNestedScrollingEnabled(false);
        // Reviews restored from saved state can only be shown once the binding exists, with the
        // view-more button when some are hidden
        if (reviews.size() > 0) {
            showReviews(reviews);
            if (reviews.size() > 2) {
                binding.btnViewMore.setVisibility(View.VISIBLE);
                binding.btnViewMore.setOnClickListener(viewMoreListener);
            }
        }
        // Read on every view creation. The call built below is not sent here; loadReviews enqueues
        // a clone of it.
        toiletId = getArguments().getString(TOILET_ID_KEY);
        DebugLog.logError("Received Id ", toiletId);
        reviewCall = ApiClient.getInstance().getToiletReviews(toiletId, pageSize, pageOffset);

        // A new view has its own stub, so the error binding of an earlier view is dropped.
        errorBinding = null;
        binding.errorMessageStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // ViewStub calls this listener during inflate, so errorBinding is set by the time
                // inflate returns.
                errorBinding = DataBindingUtil.bind(inflated);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty list, whether on first show or after an empty response, triggers a fetch;
        // restored or loaded reviews are kept.
        if (reviews.size() == 0) {
            loadReviews();
        }
    }


    private ArrayList<Review> limitToTwo(List<Review> allReviews) {
        ArrayList<Review> listToShow;
        // Five reviews give a new list of the first two. One or two reviews return the given list
        // itself, cast to ArrayList, so callers must pass an ArrayList.
        if (allReviews.size() > 2) {
            listToShow = new ArrayList<>(allReviews.subList(0, 2));

        } else {
            listToShow = (ArrayList<Review>) allReviews;
        }
        return listToShow;
    }

    private void showReviews(ArrayList<Review> reviews) {
        // The adapter gets only the shortened list, while the field keeps every review.
        reviewAdapter = new ReviewAdapter(getActivity(), limitToTwo(reviews), toiletReviewClickListener);
        binding.reviewRecycler.setAdapter(reviewAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the call last enqueued when the fragment stops, so no response lands after that.
        if (reviewCall != null) {
            reviewCall.cancel();
        }
    }

    private void showError() {
        // An error arriving after the view is gone is dropped here.
        if (getView() == null) {
            return;
        }

        // The first error inflates the stub, and its inflate listener fills errorBinding; later
        // errors only make the container visible again.
        if (errorBinding == null) {
            inflateErrorView();
        } else {
            errorBinding.rootContainer.setVisibility(View.VISIBLE);
        }
        setProgressVisible(false);

        // The retry listener is set again on each error. It hides the error, shows progress and
        // fetches again.
        errorBinding.rootContainer.findViewById(R.id.errorView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorBinding.rootContainer.setVisibility(View.GONE);
                setProgressVisible(true);
                loadReviews();
            }
        });
    }

    public void inflateErrorView() {
        // A ViewStub can inflate only once, so an already inflated stub is left alone.
        if (!binding.errorMessageStub.isInflated()) {
            binding.errorMessageStub.getViewStub().inflate();
        }
    }

    private void setProgressVisible(boolean isVisible) {
        binding.progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void loadReviews() {
        // Cancelling an earlier call makes any late result arrive as a cancelled failure, which
        // the callback ignores.
        if (reviewCall.isExecuted()) {
            reviewCall.cancel();
        }
        // A call can be executed only once, so each load enqueues a fresh clone, kept for onStop.
        reviewCall = reviewCall.clone();
        reviewCall.enqueue(reviewCallback);
    }

    private Callback<ArrayList<Review>> reviewCallback = new Callback<ArrayList<Review>>() {
        @Override
        public void onResponse(Call<ArrayList<Review>> call, Response<ArrayList<Review>> response) {

            // A null body, such as an error status, shows the error view.
            if (response.body() != null) {
                setProgressVisible(false);
                // The list is replaced, not merged; the view-more button appears only when more
                // than two reviews came back.
                reviews = response.body();
                showReviews(reviews);

                if (response.body().size() > 2) {
                    binding.btnViewMore.setVisibility(View.VISIBLE);
                    binding.btnViewMore.setOnClickListener(viewMoreListener);
                }

            } else {
                showError();
            }
        }

        @Override
        public void onFailure(Call<ArrayList<Review>> call, Throwable t) {
            // A call cancelled in onStop is no error: onResume loads the reviews again.
            if (!call.isCanceled()) {
                showError();
            }
        }
    };

    private View.OnClickListener toiletReviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The host must be a ToiletDetailActivity for this cast; the event below is tracked
            // even when no activity is attached.
            if (getActivity() != null) {
                ((ToiletDetailActivity) getActivity()).scrollToRateSection();
            }

            AppUtils.trackEvent(getActivity(), "reviewToiletNowClicked", "clicked", "reviewToilet");
        }

    };

    private View.OnClickListener viewMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AppUtils.trackEvent(getActivity(), "viewMoreReviewClicked", "clicked", "reviewToilet");
            Intent intent = new Intent(getActivity(), MoreReviewActivity.class);
            Bundle bundle = new Bundle();
            // Passes the full list, not only the two shown, together with the toilet id.
            bundle.putParcelable(REVIEWS_LIST_KEY, Parcels.wrap(reviews));
            bundle.putString(TOILET_ID_KEY, toiletId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the whole list so that onCreate can restore it after recreation.
        if (reviews != null) {
            outState.putParcelable(REVIEWS_LIST_KEY, Parcels.wrap(this.reviews));
        }
    }
}
