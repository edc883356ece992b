/*
 * Shows a list of news feeds fetched for the saved locale, with one native ad added once feeds
 * have arrived. onResume decides what to do: load feeds when there are none, or redraw the feeds
 * it already has and fetch an ad if the ad list is empty. feedCallback stores the feeds, warns
 * when none match the locale, redraws, and starts the ad. Feeds survive recreation through
 * onSaveInstanceState and onCreate using Parceler. onStop cancels the request and destroys the ad,
 * so the next onResume loads a fresh one. The error view sits in a ViewStub that is inflated on
 * the first failure and offers tap-to-retry.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.adapters.FeedAdapter;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.EmptyStateBinding;
import com.priverel.indiantoiletfinder.binding.FeedsBaseBinding;
import com.priverel.indiantoiletfinder.models.news.Feed;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FeedFragment extends Fragment {
  private final String screenName = "FeedFragment";
  private final String feedListKey = "FeedList";
  private final String nativeAdsListKey = "NativeAdsList";
  private FeedsBaseBinding binding;
  private EmptyStateBinding errorBinding;
  private FeedAdapter feedAdapter;
  private LinearLayoutManager layoutManager;
  private NativeAd nativeAd;
  /**
   * Shared by onResume, the callback and onSaveInstanceState; it can be null after a response or a
   * restore, which onResume treats like empty.
   */
  private List<Feed> feeds = new ArrayList<>();
  /**
   * Holds at most one ad, because onAdLoaded clears the list before adding.
   */
  private List<NativeAd> nativeAds = new ArrayList<>();
  private Call<List<Feed>> feedCall;

  private void setProgressVisible(boolean value) {
    binding.progressBar.setVisibility((value) ? View.VISIBLE : View.GONE);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menu.findItem(R.id.menu_toilet_filter).setVisible(false);
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false);
    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.feedsRecycler.setLayoutManager(layoutManager);
    RecyclerView.ItemAnimator itemAnimator = binding.feedsRecycler.getItemAnimator();
    // Adds and removes animate over 3000 ms.
    itemAnimator.setAddDuration(3000);
    itemAnimator.setRemoveDuration(3000);

    // Binds errorBinding as soon as the stub inflates, which lets showError use it right after
    // inflating.
    binding.errorMessageStub.setOnInflateListener(new ViewStub.OnInflateListener() {
      @Override public void onInflate(ViewStub stub, View inflated) {
        errorBinding = DataBindingUtil.bind(inflated);
      }
    });
    binding.otherToiletWarning.closeMessage.setOnClickListener(dismissMessageClickListener);

    return binding.getRoot();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    if(savedInstanceState != null) {
      // Restores feeds saved in onSaveInstanceState so onResume can redraw them without a new
      // request.
      feeds = Parcels.unwrap(savedInstanceState.getParcelable(feedListKey));

    }
    if (getActivity() != null && ((BaseActivity) getActivity()).firebaseAnalytics != null) {
      ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), screenName,
          screenName);
    }
  }

  // Shows a notice when none of the feeds is in the saved locale
  private void showLocaleWarning(List<Feed> feeds) {
    // The warning starts as shown and is cleared by any feed whose locale equals the saved one
    // ("en" when none is saved). For example, saved "hi" with feeds in "en" and "en" finds no
    // match, so the warning shows; a null list also shows it.
    Boolean show = true;
    String locale = "en";
    if (feeds != null) {
      for (Feed feed : feeds) {
        if (feed.getLocale().equals(PrefUtils.getSavedLocale(getActivity(), locale))) {
          show = false;
        }
      }
    }
    if (!show)
      return;
    else {
      String message = getString(R.string.no_locale_feed);
      showMessage(message);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Feeds are present but the ad was cleared in onStop, so the list is redrawn now and the ad
    // added when it loads.
    if (feeds == null || feeds.size() == 0) {
      loadFeeds();
    } else if (nativeAds.size() == 0) {
      showFeeds(feeds, nativeAds);
      loadNativeAd();
    } else {
      showFeeds(feeds, nativeAds);
    }
  }

  private void showMessage(String message) {
    binding.otherToiletWarning.warningText.setText(message);
    binding.otherToiletWarning.rootLayout.setVisibility(View.VISIBLE);
  }

  private void hideMessage() {
    // Called from the close button on the warning.
    if (binding.otherToiletWarning.rootLayout.getVisibility() == View.VISIBLE) {
      binding.otherToiletWarning.rootLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing once the view is gone. On the first failure it inflates the stub, and the inflate
   * listener sets errorBinding; later failures only make the view visible again. The retry
   * listener is attached again on each call: it hides the error, shows progress and requests
   * again.
   */
  private void showError() {
    if (getView() == null) {
      return;
    }
    if (errorBinding == null) {
      showErrorView();
    } else {
      errorBinding.rootContainer.setVisibility(View.VISIBLE);
    }
    setProgressVisible(false);
    errorBinding.rootContainer.findViewById(R.id.errorView)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            errorBinding.rootContainer.setVisibility(View.GONE);
            setProgressVisible(true);
            loadFeeds();
          }
        });
  }

  public void showErrorView() {
    // A ViewStub can be inflated only once, so this guard makes repeated calls do nothing.
    if (!binding.errorMessageStub.isInflated()) {
      binding.errorMessageStub.getViewStub().inflate();
    }
  }

  // Dismisses the locale notice
  private View.OnClickListener dismissMessageClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      hideMessage();
    }
  };

  private Callback<List<Feed>> feedCallback = new Callback<List<Feed>>() {
    @Override public void onResponse(@NonNull Call<List<Feed>> call,
        @NonNull Response<List<Feed>> response) {
      // Results that arrive after the fragment has detached are dropped; an error status, which
      // has no body, is a failure.
      if (response.body() == null) {
        onFailure(call, new HttpException(response));
      } else if (getActivity() != null) {
        feeds = response.body();
        showLocaleWarning(feeds);
        showFeeds(feeds, nativeAds);
        // An ad is requested only when there are feeds to show it among.
        if (feeds != null && feeds.size() > 0) {
          loadNativeAd();
        }
        AppUtils.trackEvent(getActivity(), "getFeedSuccess", "success", "feeds");
      }
    }

    @Override public void onFailure(@NonNull Call<List<Feed>> call, @NonNull Throwable t) {
      // A call cancelled in onStop is no error: onResume loads the feeds again.
      if (getActivity() != null && !call.isCanceled()) {
        showError();
        AppUtils.trackEvent(getActivity(), "getFeedFailure", "failure", "feeds");
      }
    }
  };

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Parceler wraps the list for the Bundle, and onCreate unwraps it under the same key.
    if (feeds != null) {
      outState.putParcelable(feedListKey, Parcels.wrap(feeds));
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (feedCall != null) {
      // A cancelled call reaches onFailure, which skips the error view in that case.
      feedCall.cancel();
    }
    if (nativeAd != null) {
      // Only the ad last made by loadNativeAd is destroyed; clearing the list makes onResume
      // request a new one.
      nativeAd.destroy();
      nativeAds.clear();
    }
  }

  public void loadFeeds() {
    // Falls back to "en" when no locale has been saved.
    String locale = "en";
    locale = PrefUtils.getSavedLocale(getActivity(), locale);
    feedCall = ApiClient.getInstance().getNews(locale);
    feedCall.enqueue(feedCallback);
  }

  /**
   * Builds a new adapter from the current lists each time and hides the progress bar.
   */
  private void showFeeds(List<Feed> feeds, List<NativeAd> nativeAds) {
    setProgressVisible(false);
    feedAdapter = new FeedAdapter(getActivity(), feeds, nativeAds);
    binding.feedsRecycler.setAdapter(feedAdapter);
  }

  private void loadNativeAd() {
    if (getActivity() == null) {
      return;
    }
    // Replaces the field on each call, so onStop destroys only the newest ad.
    nativeAd = new NativeAd(getActivity(), "YOUR_APPNEXT_PLACEMENT_ID");
    nativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.ALL)
        .setCreativeType(NativeAdRequest.CreativeType.ALL)
        .setVideoLength(NativeAdRequest.VideoLength.SHORT)
        .setVideoQuality(NativeAdRequest.VideoQuality.HIGH));
    nativeAd.setAdListener(new NativeAdListener() {
      @Override public void onAdLoaded(NativeAd nativeAd) {
        super.onAdLoaded(nativeAd);
        // Replaces any earlier ad, then tells the current adapter to rebind so the ad appears.
        nativeAds.clear();
        nativeAds.add(nativeAd);
        feedAdapter.notifyDataSetChanged();

        AppUtils.trackEvent(getActivity(), "AppNextAdsLoading", "success", "appNextAds");
      }

      @Override public void onAdClicked(NativeAd nativeAd) {
        super.onAdClicked(nativeAd);
        AppUtils.trackEvent(getActivity(), "AppNextAdsClicked", "clicked", "appNextAds");
      }

      @Override public void onError(NativeAd nativeAd, AppnextError appnextError) {
        super.onError(nativeAd, appnextError);
        AppUtils.trackEvent(getActivity(), "AppNextAdsLoading", "failure", "appNextAds");
      }

      @Override public void adImpression(NativeAd nativeAd) {
        super.adImpression(nativeAd);
        AppUtils.trackEvent(getActivity(), "AppNextAdsImpression", "success", "appNextAds");
      }
    });
    // Records that an ad was requested, using the status "clicked".
    AppUtils.trackEvent(getActivity(), "AppNextAdsLoading", "clicked", "appNextAds");
  }
}
