/*
 * Lists reviews, or a single placeholder row whose review-now button gets the click listener
 * passed to the constructor. Whether the adapter is empty is fixed at construction from the list's
 * size. Each review row shows the reviewer's circle-cropped picture, full name and rating, along
 * with the review text when there is any.
 */
package com.priverel.indiantoiletfinder.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.utils.GlideUtils;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Review> reviews;
    private Context context;
    /**
     * Attached only to the empty layout's review-now button; review rows take no clicks.
     */
    private View.OnClickListener clickListener;
    private boolean empty;


    public ReviewAdapter(Context context, ArrayList<Review> reviews, View.OnClickListener clickListener) {
        this.reviews = reviews;
        this.context = context;
        empty = this.reviews.size() == 0;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (empty)
            return new EmptyReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_review_layout, parent, false));
        return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reviews_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is set at bind time, so the caller's listener reaches the single
        // placeholder row.
        if (empty) {
            ((EmptyReviewViewHolder) holder).reviewNowView.setOnClickListener(clickListener);
        } else {
            Review review = reviews.get(position);
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
            String imageUrl = null;
            // A reviewer with no profile picture gets the default image, also in a recycled row.
            if (review.getReviewedBy().getProfilePicture() != null)
                imageUrl = review.getReviewedBy().getProfilePicture().getUrl();

            if (imageUrl != null) {
                GlideUtils.getGlideRequests(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.user_default_pic)
                        .circleCrop()
                        .into(reviewViewHolder.userPicView);
            } else {
                GlideUtils.getGlideRequests(context).clear(reviewViewHolder.userPicView);
                reviewViewHolder.userPicView.setImageResource(R.drawable.user_default_pic);
            }

            // A null last name becomes an empty string, so "Ravi" alone shows as "Ravi " with a
            // trailing space.
            String lastName = review.getReviewedBy().getLastname();

            // Visibility is set in both branches so that a recycled row hidden for an empty review
            // shows again for one with text.
            if (TextUtils.isEmpty(review.getDescription()))
                reviewViewHolder.reviewView.setVisibility(View.GONE);
            else {
                reviewViewHolder.reviewView.setVisibility(View.VISIBLE);
                reviewViewHolder.reviewView.setText(review.getDescription());
            }
            // The rating is cast to float for RatingBar, which draws it against its own star
            // count.
            reviewViewHolder.ratingBar.setRating((float) (review.getRating()));
            reviewViewHolder.userNameView.setText(review.getReviewedBy().getFirstName() + " " +
                    (lastName == null ? "" : lastName));
        }
    }

    @Override
    public int getItemCount() {
        return empty ? 1 : reviews.size();
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        TextView userNameView;
        TextView reviewView;
        RatingBar ratingBar;
        ImageView userPicView;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.txt_user_name);
            reviewView = itemView.findViewById(R.id.txt_review);
            ratingBar = itemView.findViewById(R.id.txt_current_rating);
            userPicView = itemView.findViewById(R.id.user_pic);
        }
    }

    public class EmptyReviewViewHolder extends RecyclerView.ViewHolder {

        TextView reviewNowView;

        public EmptyReviewViewHolder(View itemView) {
            super(itemView);
            reviewNowView = itemView.findViewById(R.id.btn_review_now);
        }
    }
}
