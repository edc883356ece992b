/*
 * Formats dates and distances for display, maps location type codes to labels and marker icons,
 * renders map marker bitmaps, and sends analytics events to both Firebase Analytics and Mixpanel.
 * It also registers the device's FCM token with the server through ApiClient, reading the previous
 * token from PrefUtils and recording the outcome there as the "saved" flag. All members are static
 * and the class holds no state of its own; shared state lives in PrefUtils.
 */
package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.fcm.FCMToken;
import com.priverel.indiantoiletfinder.models.user.User;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {

    /**
     * The timestamp is read as milliseconds since the epoch, and the pattern is applied with the
     * device's default locale and time zone, so the same timestamp can print differently on
     * different devices.
     */
    public static String formatDate(long timestamp, String format) {
        Date date = new Date(timestamp);
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Values strictly above 1000 switch to kilometres: 1500 gives "1.5 km", while exactly 1000
     * stays "1000.0 m". String.format uses the default locale, so the decimal separator may be a
     * comma.
     */
    public static String formatDistance(double distance) {
        String formattedDistance;
        if (distance > 1000.0) {
            distance = distance / 1000.0;
            formattedDistance = String.format("%.1f", distance) + " km";
        } else {
            formattedDistance = String.format("%.1f", distance) + " m";
        }
        return formattedDistance;
    }

    /**
     * Same threshold and rounding as formatDistance, but the result always starts with ". ": 250
     * gives ". 250.0 m away" and 2345 gives ". 2.3 km away".
     */
    public static String formatDistanceAway(double distance) {
        String formattedDistance;
        if (distance > 1000.0) {
            distance = distance / 1000.0;
            formattedDistance = String.format("%.1f", distance) + " km away";
        } else {
            formattedDistance = String.format("%.1f", distance) + " m away";
        }
        return ". " + formattedDistance;
    }

    public static Location createLocation(double latitude, double longitude) {
        // The provider name is empty and only latitude and longitude are set, so other fields such
        // as accuracy and time keep their defaults.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public static int dpToPx(Context context, float dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: 10 dp at density 1.5 gives 15 px, but 3 dp at 1.5 gives
        // 4.5, which becomes 4.
        return (int) (dps * scale);
    }

    public static String getLocationTypeName(String locationType) {
        String name;
        // Switching on a String throws NullPointerException for null, so locationType must not be
        // null; any unknown code falls to the default label.
        switch (locationType) {
            case "TRAIN_STATION":
                name = "Train Station";
                break;
            case "METRO_STATION":
                name = "Subway Station";
                break;
            case "SHOPPING_COMPLEX":
                name = "Shopping Mall";
                break;
            case "HOSPITAL":
                name = "Hospital";
                break;
            case "RESTAURANT":
                name = "Restaurant";
                break;
            default:
                name = "Public Toilet";
                break;
        }
        return name;
    }

    public static Bitmap createMarkerBitmap(Context context, String distance, int iconId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout markerLayout = (LinearLayout) inflater.inflate(R.layout.custom_map_marker, null, false);
        TextView distanceTxt = markerLayout.findViewById(R.id.distance);
        distanceTxt.setText(distance);
        ImageView markerImg = markerLayout.findViewById(R.id.img_location_type);
        markerImg.setImageResource(iconId);
        // UNSPECIFIED lets the inflated layout take its natural size, since it has no parent to
        // constrain it.
        markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure and come before building the cache; without it the view has
        // zero size and the drawing cache is empty.
        markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());
        markerLayout.setDrawingCacheEnabled(true);
        markerLayout.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache rather than a separate copy made
        // here.
        return markerLayout.getDrawingCache();
    }

    public static int getMarkerIcon(String locationType, String distance) {
        int iconId;
        switch (locationType) {
            case "HOSPITAL":
                iconId = R.drawable.ic_marker_hospital;
                break;
            case "RESTAURANT":
                iconId = R.drawable.ic_marker_restaurant;
                break;
            case "SHOPPING_COMPLEX":
                iconId = R.drawable.ic_marker_mall;
                break;
            case "METRO_STATION":
            // Metro and train stations share one icon, although getLocationTypeName gives them
            // different labels.
            case "TRAIN_STATION":
                iconId = R.drawable.ic_marker_train;
                break;
            default:
                iconId = R.drawable.ic_marker_toilet;
                break;
        }
        return iconId;
    }

    public static void sendFcmTokenToServer(final Context context, String fcmToken) {
        FCMToken token = new FCMToken();
        token.setFcmToken(fcmToken);
        // The previously stored token, if any, is sent with the new one; this method does not
        // store the new token locally, which is left to saveFcmToken.
        String prevToken = PrefUtils.getFcmToken(context);
        if(!isEmpty(prevToken)) {
            token.setPrevFcmToken(prevToken);
        }
        Call<FCMToken> tokenCall = ApiClient.getInstance().registerFcmToken(token);
        // The request runs asynchronously, so the saved flag is only updated later, in one of the
        // two callbacks.
        tokenCall.enqueue(new Callback<FCMToken>() {
            @Override
            public void onResponse(Call<FCMToken> call, Response<FCMToken> response) {
                DebugLog.logDebug("Utility", "TOKEN: saved successfully");
                // An error status leaves the token unsaved, so it is sent again.
                PrefUtils.setFcmTokenSaved(context, response.isSuccessful());
            }

            @Override
            public void onFailure(Call<FCMToken> call, Throwable t) {
                DebugLog.logDebug("Utility", "TOKEN: saving failed");
                // Network or conversion failures also mark the token unsaved, matching the
                // treatment of an error status.
                PrefUtils.setFcmTokenSaved(context, false);
            }
        });
    }

    private static void logFirebaseEvent(Context context, String eventCategory, String eventLabel) {
        Bundle bundle = new Bundle();
        // The category doubles as both the event name and the bundle key, with the action passed
        // in as its value.
        bundle.putString(eventCategory, eventLabel);
        FirebaseAnalytics.getInstance(context).logEvent(eventCategory, bundle);
    }

    private static void trackMixpanelEvent(Context context, String eventCategory, JSONObject eventProperties) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
        mixpanel.track(eventCategory, eventProperties);
    }

    public static void registerMixpanelSuperProperties(Context context, User user, String locale) {
        try {
            JSONObject superProperties = new JSONObject();
            // With no user, only the locale is registered; Mixpanel then attaches these super
            // properties to every later tracked event.
            if (user != null) {
                superProperties.put("UserEmail", user.getEmail());
                superProperties.put("Gender", user.getGender());
            }
            superProperties.put("locale", locale);
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
            mixpanel.registerSuperProperties(superProperties);
        } catch (Exception e) {
            Crashlytics.logException(e);
            DebugLog.logError("Utility", "Error while adding super property to mixpanel " + e.getLocalizedMessage());
        }
    }

    public static void trackEvent(Context context, String eventCategory, String eventAction, String eventLabel) {
        // A null context makes the call a silent no-op, so callers whose context may be gone need
        // no check of their own.
        if (context == null) {
            return;
        }
        try {
            logFirebaseEvent(context, eventCategory, eventAction);
            JSONObject eventProperties = new JSONObject();
            // Mixpanel receives the same category-to-action pair that Firebase receives in its
            // bundle.
            eventProperties.put(eventCategory, eventAction);
            trackMixpanelEvent(context, eventCategory, eventProperties);
        } catch (Exception e) {
            Crashlytics.logException(e);
            DebugLog.logError("Utility", "Error while sending analytics event " + e.getLocalizedMessage());
        }
    }

    public static boolean isCurrentUser(Context context, User user, boolean showLoginPrompt) {
        if(context == null) {
            return false;
        }
        // When showLoginPrompt is true and no user is stored, this may start the sign-in flow
        // before returning null.
        User currentUser = PrefUtils.getUserWithLoginPrompt(context, showLoginPrompt);
        // Users are matched by email alone; the result is true only when both users exist and
        // their emails are equal.
        if(user == null || currentUser == null || !currentUser.getEmail().equals(user.getEmail())) {
            return false;
        }
        return true;
    }

    public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Both buttons share one listener, which tells them apart by the "which" argument
        // (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.yes), clickListener)
                .setNegativeButton(context.getString(R.string.no), clickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static boolean isEmpty(String value) {
        // Only null and the zero-length string count as empty; a string of spaces does not.
        return value == null || value.equals("");
    }
}
