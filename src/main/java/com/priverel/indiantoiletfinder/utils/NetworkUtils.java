package com.priverel.indiantoiletfinder.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helper methods for network access.
 */

public class NetworkUtils {

    /**
     * Checks whether the device has a connected active network.
     *
     * @param activity The activity used to reach the connectivity service
     * @return boolean Status of network is connected or not
     */
    public static boolean isNetworkAvailable(Activity activity) {
        // A null activity is treated as offline rather than throwing.
        if (activity == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network that is still connecting counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
