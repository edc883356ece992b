package com.priverel.indiantoiletfinder.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission helpers.
 */
public class PermissionUtils {

    /**
     * Returns true when every permission is granted; otherwise asks for all of them with request
     * code 111, delivered to the fragment's onRequestPermissionsResult, and returns false.
     */
    public static boolean checkPermissions(Fragment fragment, String[] permissions) {
        for (String permission : permissions) {
            // The first missing permission ends the check, and all of them are asked for again,
            // including those already granted.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Callers match 111 in onRequestPermissionsResult to recognise this request.
                fragment.requestPermissions(permissions, 111);
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system's details screen of this app, where permissions can be granted.
     */
    public static void openAppSettings(Activity activity) {
        // The details screen expects a "package:" URI naming this app's package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
