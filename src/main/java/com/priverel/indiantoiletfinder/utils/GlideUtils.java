/*
 * Returns Glide's request manager for a context or an activity, cast to GlideRequests; the cast
 * throws ClassCastException if Glide hands back another manager type.
 */
package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    public static GlideRequests getGlideRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getGlideRequests(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
