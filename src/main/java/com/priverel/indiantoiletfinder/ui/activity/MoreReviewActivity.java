/*
 * Lists the reviews of one toilet and adds further pages from the API each time the load-more
 * button is tapped. The toilet id and first reviews arrive as intent extras, and after recreation
 * saved state replaces them. Each page is appended to the same list, which is then shown again
 * through a new adapter. The next page's offset is the number of reviews already held, and an
 * empty page hides the button so no more pages are asked for.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.adapters.ReviewAdapter;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.ToiletReviewListBinding;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.ui.fragments.ToiletReviewFragment;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreReviewActivity extends AppCompatActivity {

    private ToiletReviewListBinding binding;
    private ReviewAdapter reviewAdapter;
    private ArrayList<Review> reviews = new ArrayList<>();
    private Call<ArrayList<Review>> reviewCall;
    /**
     * Offset of the last page request. It is kept only so it can be saved and restored, since each
     * tap recomputes it from the list size.
     */
    private int offset = 0;
    private String toiletId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_review);
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        binding.toolbar.setTitle(getString(R.string.review_title));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This screen pages with its own load-more button, so the embedded list's heading and
        // view-more button are hidden.
        binding.reviewList.txtReviewHeading.setVisibility(View.GONE);
        binding.reviewList.btnViewMore.setVisibility(View.GONE);
        binding.loadMoreButton.setOnClickListener(loadMoreListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.reviewList.reviewRecycler.setLayoutManager(layoutManager);
        binding.reviewList.reviewRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.reviewList.reviewRecycler.setNestedScrollingEnabled(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toiletId = extras.getString(ToiletReviewFragment.TOILET_ID_KEY);
            // The reviews from the extras are added into the field's list rather than replacing
            // it, so that list is the one shown and later appended to.
            reviews.addAll(Parcels.<ArrayList<Review>>unwrap(extras.getParcelable(ToiletReviewFragment.REVIEWS_LIST_KEY)));
        }

        // Saved state, when present, overrides the extras: the id, offset and list all come from
        // the bundle.
        if (savedInstanceState != null) {
            toiletId = savedInstanceState.getString(ToiletReviewFragment.TOILET_ID_KEY);
            offset = savedInstanceState.getInt("ReviewListOffset");
            reviews = Parcels.unwrap(savedInstanceState.getParcelable(ToiletReviewFragment.REVIEWS_LIST_KEY));
        }
        showReviews(reviews);
    }

    private void setLoading(boolean state) {
        // The progress bar and the load-more button are shown in turn, never both, so a second tap
        // cannot start a request while a page is loading.
        binding.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.loadMoreButton.setVisibility(!state ? View.VISIBLE : View.GONE);
    }

    private void showReviews(ArrayList<Review> reviews) {
        reviewAdapter = new ReviewAdapter(this, reviews, null);
        binding.reviewList.reviewRecycler.setAdapter(reviewAdapter);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while the list is empty.
        if (reviews.size() > 0) {
            outState.putParcelable(ToiletReviewFragment.REVIEWS_LIST_KEY, Parcels.wrap(reviews));
            outState.putInt("ReviewListOffset", offset);
            outState.putString(ToiletReviewFragment.TOILET_ID_KEY, toiletId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (reviewCall != null) {
            reviewCall.cancel();
        }
    }

    private View.OnClickListener loadMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setLoading(true);
            // Next page starts after the reviews already loaded
            offset = reviews.size();
            // Example: with 12 reviews held, offset is 12 and the request asks for up to pageSize
            // reviews after them.
            reviewCall = ApiClient.getInstance().getToiletReviews(toiletId, ToiletReviewFragment.pageSize, offset);
            reviewCall.enqueue(reviewCallback);

        }
    };

    private Callback<ArrayList<Review>> reviewCallback = new Callback<ArrayList<Review>>() {
        @Override
        public void onResponse(Call<ArrayList<Review>> call, Response<ArrayList<Review>> response) {
            // A null body, from an error status, shows the same message as a failure.
            setLoading(false);
            if (response.body() != null) {
                // An empty page means no more reviews. The button is hidden after
                // setLoading(false) has just shown it, so the order of these two calls matters.
                if (response.body().size() == 0) {
                    binding.loadMoreButton.setVisibility(View.GONE);
                    showToast(getString(R.string.no_more_review_text));
                } else {
                    reviews.addAll(response.body());
                    // A new adapter is built over the grown list instead of notifying the old one.
                    showReviews(reviews);
                }
            } else {
                showToast(getString(R.string.review_getting_failure_text));
            }
        }

        @Override
        public void onFailure(Call<ArrayList<Review>> call, Throwable t) {
            setLoading(false);
            showToast(getString(R.string.review_getting_failure_text));
        }
    };
}
