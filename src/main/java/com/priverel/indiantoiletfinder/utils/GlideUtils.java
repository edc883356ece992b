package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.e_2;

/**
 * Entry points that return the app's typed Glide request manager.
 */
public final class GlideUtils {

    public static GlideRequests getGlideRequests(Context context) {
        // The cast holds only if Glide is configured to produce GlideRequests instances.
        return (GlideRequests) e_2.b(context);
    }

    public static GlideRequests getGlideRequests(FragmentActivity activity) {
        return (GlideRequests) e_2.a(activity);
    }
}
