/*
 * Persists app state in the default SharedPreferences: the signed-in user as JSON, the FCM token
 * and a flag recording whether the server accepted it, the chosen locale, and filter data stored
 * per locale. Objects are written with Gson through JSONObject and read back with Gson. Most
 * getters return a fixed default on a null context or on any exception, and some writers use
 * commit() so they can report success. getUserWithLoginPrompt can also start sign-in when no user
 * is stored.
 */
package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.priverel.indiantoiletfinder.models.filters.FiltersData;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PrefUtils {

    /**
     * Cached on first use and shared by every method except getBoolean; the default preferences
     * file is the same app-wide, so any context gives the same store.
     */
    private static volatile SharedPreferences preferences;

    private static SharedPreferences getPreferences(Context context) {
        if(preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // Missing keys read as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean saveUser(Context context, User user) {
        boolean success = false;
        try {
            // The Gson output is parsed into a JSONObject and written back as a string; commit()
            // writes synchronously, so the return value reports whether the write succeeded.
            JSONObject userInJson = new JSONObject(new Gson().toJson(user));
            success = getPreferences(context).edit().putString("user_details", userInJson.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static User getUser(Context context) {
        return getUserWithLoginPrompt(context, true);
    }

    public static User getUserWithLoginPrompt(Context context, boolean showLoginPrompt) {
        User user = null;
        if(context == null) return user;
        try {
            String userDetail = getPreferences(context).getString("user_details", null);
            if(userDetail != null) {
                // No stored user with a prompt requested casts the context to BaseActivity with
                // request code 1402; a non-BaseActivity context throws ClassCastException, which
                // is caught, and null is returned.
                user = new Gson().fromJson(userDetail, User.class);
            } else if(showLoginPrompt) {
                ((BaseActivity)context).startSignIn(1402);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    public static void clearUser(Context context) {
        // Putting null removes the key, so later getUser calls find no user.
        getPreferences(context).edit().putString("user_details", null).apply();
    }

    public static boolean saveFcmToken(Context context, String token) {
        boolean success = false;
        if(context == null) return success;
        try {
            success = getPreferences(context).edit().putString("fcm_token", token).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static boolean setFcmTokenSaved(Context context, boolean value) {
        boolean success = false;
        if(context == null) return success;
        try {
            success = getPreferences(context).edit().putBoolean("fcm_token_saved", value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static String getFcmToken(Context context) {
        String token = null;
        if(context == null) return token;
        try {
            token = getPreferences(context).getString("fcm_token", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public static boolean isFcmTokenSaved(Context context) {
        // Defaults to true, so a missing flag or null context counts as saved; only an explicit
        // false, set after a failed or rejected upload, reports it as pending.
        boolean isTokenSaved = true;
        if(context == null) return isTokenSaved;
        try {
            isTokenSaved = getPreferences(context).getBoolean("fcm_token_saved", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTokenSaved;
    }

    public static String getSavedLocale(Context context, String defaultLocale) {
        String locale = defaultLocale;
        if(context == null) return locale;
        try {
            // A missing key returns defaultLocale, just as a null context does.
            locale = getPreferences(context).getString("savedLocale", defaultLocale);
        } catch (Exception e) {
            Crashlytics.logException(e);
            DebugLog.logError("PrefUtils", "Error while getting saved locale");
        }
        return locale;
    }

    public static void setSavedLocale(Context context, String locale) {
        if(context == null) return;
        try {
            getPreferences(context).edit().putString("savedLocale", locale).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Boolean saveFilterData(Context context, FiltersData filtersData, String locale) {
        boolean success = false;
        // A null context yields null rather than false, so callers unboxing the result must check
        // for it first.
        if(context == null) return null;
        try {
            // Each locale gets its own key; a null locale yields the suffix "null".
            String key = "storedFilterData" + locale;
            JSONObject dataInJson = new JSONObject(new Gson().toJson(filtersData));
            success = getPreferences(context).edit().putString(key, dataInJson.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static FiltersData getFilterData(Context context, String locale) {
        FiltersData filtersData = null;
        if(context == null) return filtersData;
        try {
            // The key must be built from the same locale passed to saveFilterData, otherwise
            // nothing is found and null is returned.
            String key = "storedFilterData" + locale;
            String filterDataString = getPreferences(context).getString(key, null);
            if(filterDataString != null) {
                filtersData = new Gson().fromJson(filterDataString, FiltersData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filtersData;
    }
}
