/*
 * Shows news feed cards with at most one native ad inserted as the second row, or one placeholder
 * row when the feed list passed in is empty. getItemViewType places the ad at position 1 whenever
 * the ad list is non-empty. getFeedPosition turns adapter positions back into feed indexes for
 * both binding and click handling, so the two stay consistent. Only the first ad in the list is
 * ever displayed. A card's click opens its first article link in FinestWebView, and any failure is
 * reported to Crashlytics and shown as a toast.
 */
package com.priverel.indiantoiletfinder.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.media.Media;
import com.priverel.indiantoiletfinder.models.news.Feed;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.GlideUtils;
import com.crashlytics.android.Crashlytics;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns only viewTypeFeed or viewTypeAd, and the empty row is chosen by the
     * empty flag instead.
     */
    private final int viewTypeFeed = 1, viewTypeEmpty = 2, viewTypeAd = 3;
    private List<Feed> feeds;
    private Context context;
    private boolean empty;
    /**
     * A non-empty list turns on the ad slot, and only element 0 is bound.
     */
    List<NativeAd> nativeAds;

    public FeedAdapter(Context context, List<Feed> feeds, List<NativeAd> nativeAds) {
        this.feeds = feeds;
        this.context = context;
        empty = this.feeds.size() == 0;
        this.nativeAds = nativeAds;
    }

    @Override
    public int getItemViewType(int position) {
        // When the feed is empty the count is 1, so position 1 is never requested and the ad is
        // not shown. With one feed and one ad the count is 2, and position 1 is the ad.
        if (position == 1 && nativeAds.size() != 0)
            return viewTypeAd;
        return viewTypeFeed;
    }

    @Override
    public int getItemCount() {
        // An empty feed list shows the single empty row; otherwise at most one ad row is added.
        return empty ? 1 : feeds.size() + Math.min(nativeAds.size(), 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty check comes first, so it overrides whatever view type was returned.
        if (empty) {
            return new EmptyFeedViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_feed_layout, parent, false));
        } else if (viewType == viewTypeAd) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.appnext_native_ads_layout, parent, false));
        } else {
            return new FeedViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feed_with_media, parent, false), context);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!empty) {
            if (holder.getItemViewType() == viewTypeAd) {
                NativeAd nativeAd = nativeAds.get(0);
                ((NativeAdViewHolder) holder).bindNativeAd(nativeAd);
            } else {

                // Feed rows after the ad are shifted back by one to find their feed.
                Feed feed = feeds.get(getFeedPosition(position));
                FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
                String image = null;
                if (feed.getMediaList() != null) {

                    // The first media entry whose MIME type equals "IMAGE", compared
                    // case-sensitively, supplies the card's image. A null media list, or one with
                    // no match, leaves image null.
                    for (Media media : feed.getMediaList()) {
                        if (media.getMIMEType().equals("IMAGE")) {
                            image = media.getUrl();
                            break;
                        }
                    }
                }

                // With no image a recycled holder drops its pending load and shows the placeholder
                // again instead of a previous row's picture.
                if (image != null) {

                    GlideUtils.getGlideRequests(context)
                            .load(image)
                            .placeholder(R.drawable.default_placeholder)
                            .into(feedViewHolder.imageView);
                } else {
                    GlideUtils.getGlideRequests(context).clear(feedViewHolder.imageView);
                    feedViewHolder.imageView.setImageResource(R.drawable.default_placeholder);
                }

                feedViewHolder.titleView.setText(feed.getTitle());
                feedViewHolder.shortDescView.setText(feed.getShortDescription());
            }
        }
    }

    // Maps an adapter position to a feed index, skipping the ad slot at position 1.
    private int getFeedPosition(int position) {

        if (nativeAds.size() == 0 || position <= 1)
            return position;
        else {
            // Example with one ad and 5 feeds: position 3 maps to feed 2, and position 5 to feed 4.
            int pos = position - 1;
            // Any position past the last feed maps to the last feed instead of an index out of
            // range.
            if (pos >= feeds.size())
                pos = feeds.size() - 1;
            return pos;
        }
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView shortDescView;
        ImageView imageView;
        LinearLayout parentLayout;
        Button readMoreButton;
        /**
         * Used for event tracking and for building the web view.
         */
        Context context;

        FeedViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(R.id.item_feed_title);
            shortDescView = itemView.findViewById(R.id.item_feed_short_desc);
            imageView = itemView.findViewById(R.id.item_feed_image);
            parentLayout = itemView.findViewById(R.id.item_feed_parent);
            readMoreButton = itemView.findViewById(R.id.read_more);

            readMoreButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Tapping either the whole card or the read-more button opens the article.
            if (view.getId() == R.id.item_feed_parent || view.getId() == R.id.read_more)
                try {
                    AppUtils.trackEvent(context, "feedReadMoreClicked","clicked","feeds");
                    // Only the first article link is opened. A missing list or an empty list
                    // throws, which the catch below reports to Crashlytics and turns into a toast.
                    String link = feeds.get(getFeedPosition(getAdapterPosition())).getArticleLinks().get(0);
                    new FinestWebView.Builder(context).show(link);


                } catch (Exception e) {
                    Crashlytics.logException(e);
                    Toast.makeText(context, "Failed to load full article, please try again", Toast.LENGTH_SHORT).show();
                }
        }
    }

    public class EmptyFeedViewHolder extends RecyclerView.ViewHolder {

        EmptyFeedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, descriptionView;
        private MediaView mediaView;
        private Button installButton;
        private ArrayList<View> clickableViews;
        private NativeAdView adView;
        private ImageView iconView;

        NativeAdViewHolder(View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.na_view);
            iconView = itemView.findViewById(R.id.na_icon);
            titleView = itemView.findViewById(R.id.na_title);
            mediaView = itemView.findViewById(R.id.na_media);
            installButton = itemView.findViewById(R.id.install);
            descriptionView = itemView.findViewById(R.id.description);

            // The install button and the media view are the areas registered as clickable for the
            // ad.
            clickableViews = new ArrayList<>();
            clickableViews.add(installButton);
            clickableViews.add(mediaView);
        }

        void bindNativeAd(NativeAd nativeAd) {

            // A null ad leaves the holder's views exactly as they were.
            if (nativeAd != null) {
                nativeAd.downloadAndDisplayImage(iconView, nativeAd.getIconURL());
                titleView.setText(nativeAd.getAdTitle());
                descriptionView.setText(nativeAd.getAdDescription());
                installButton.setText(nativeAd.getCTAText());
                // The ad media plays automatically, starts muted and accepts clicks.
                mediaView.setAutoPLay(true);
                mediaView.setMute(true);
                mediaView.setClickEnabled(true);

                // The media view and clickable views are set on the ad before it is given its
                // container view.
                nativeAd.setMediaView(mediaView);
                nativeAd.registerClickableViews(clickableViews);
                nativeAd.setNativeAdView(adView);
            }
        }
    }
}
