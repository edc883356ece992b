/*
 * Sends error and debug messages to Android's log only when the debug build flag is on; otherwise
 * each call does nothing.
 */
package com.priverel.indiantoiletfinder.utils;

import android.util.Log;

import com.priverel.indiantoiletfinder.BuildFlags;

public class DebugLog {

    public static void logError(String tag, String message) {
        if (BuildFlags.isDebug) {
            Log.e(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (BuildFlags.isDebug) {
            Log.d(tag, message);
        }
    }

}
