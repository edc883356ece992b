// Stand-in for Appnext native ads (com.appnext.nativeads.NativeAd). There is no ad network: a load
// delivers one plain placeholder ad (title "Sample ad", a short description, call to action
// "Install") through onAdLoaded, posted on the main thread so a listener set after loadAd still
// hears it. The icon and media are solid colours. Binding the ad into its NativeAdView counts one
// impression; a tap on a registered view reports onAdClicked. destroy() silences the ad.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd {

    private final String placementId;
    private NativeAdListener listener;
    private boolean destroyed;
    private boolean impressionCounted;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public String getIconURL() {
        return "";
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdDescription() {
        return "Placeholder ad for placement " + placementId;
    }

    public String getCTAText() {
        return "Install";
    }

    /** No network: the icon is a solid placeholder colour whatever the URL. */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(Color.rgb(0xff, 0xa7, 0x26)));
    }

    public void setMediaView(MediaView mediaView) {
        mediaView.setBackgroundColor(Color.rgb(0x90, 0xa4, 0xae));
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            if (view instanceof MediaView && !((MediaView) view).isClickEnabled()) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void setNativeAdView(NativeAdView adView) {
        if (!impressionCounted && !destroyed && listener != null) {
            impressionCounted = true;
            listener.adImpression(this);
        }
    }
}
