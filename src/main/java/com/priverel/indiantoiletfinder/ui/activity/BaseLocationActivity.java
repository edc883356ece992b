package com.priverel.indiantoiletfinder.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.priverel.indiantoiletfinder.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Base for screens that need the device location: requests ACCESS_FINE_LOCATION on every start,
 * checks location settings on resume, and receives updates only between onResume and onPause.
 * Fragments that implement OnLocationChangedListener are told about each new fix.
 */
public class BaseLocationActivity extends AppCompatActivity {


    /**
     * Fragments implement this to hear about a new fix; they read the value through
     * getLastLocation(), since the callback carries no arguments.
     */
    public interface OnLocationChangedListener {
        void onLocationChanged();
    }

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest settingsRequest;
    /**
     * Static, so the last fix is shared by every activity that extends this class and outlives any
     * one instance. It is null until the first update or restore arrives.
     */
    protected static Location lastLocation;
    /**
     * Set when the user declines the settings dialog, so onResume does not show it again; the
     * permission result on the next start checks the settings once more.
     */
    private boolean settingsDeclined;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring runs before the clients are built so a recreated activity has a location to
        // show before any new fix comes in.
        restoreLastLocation(savedInstanceState);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        // The callback and the request must exist before buildLocationSettingsRequest, which reads
        // locationRequest; changing this order would add a null request to the settings check.
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
    }

    private void restoreLastLocation(Bundle savedInstanceState) {
        // The key is checked first so a bundle saved before any fix does not overwrite a location
        // that other activities have already set in the shared static field.
        if (savedInstanceState != null && savedInstanceState.keySet().contains("location")) {
            lastLocation = savedInstanceState.getParcelable("location");
        }
    }


    private void createLocationRequest() {
        // Create the location request to start receiving updates
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 1000); // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(5 * 1000); // 5 second, in milliseconds
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are delivered only after the device moves at least 50 metres, even when the
        // interval has passed.
        locationRequest.setSmallestDisplacement(50);
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the newest fix in the batch is kept; older fixes in the same result are
                // dropped.
                lastLocation = locationResult.getLastLocation();
                notifyFragments(OnLocationChangedListener.class,
                        "on_location_changed");
            }
        };
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /**
     * Request code 1 matches the one passed to startResolutionForResult below. Both outcomes are
     * logged. Updates start through onResume, which runs again when the settings dialog closes and
     * checks the settings again unless the user declined.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == 1) {
            settingsDeclined = resultCode == Activity.RESULT_CANCELED;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.i("BaseLocationActivity", "User agreed to make required location settings changes.");
                    break;
                case Activity.RESULT_CANCELED:
                    Log.i("BaseLocationActivity", "User chose not to make required location settings changes.");
                    break;
            }
        }
    }

    /**
     * Callers must already hold ACCESS_FINE_LOCATION; the lint suppression hides the permission
     * check that requestLocationUpdates would otherwise need.
     */
    @SuppressLint("MissingPermission")
    private void checkLocationSettingsAndStart() {

        Task<LocationSettingsResponse> response = settingsClient.checkLocationSettings(settingsRequest);

        // The listeners are tied to this activity, so they are dropped if it stops before the
        // check completes; updates are requested only while it is resumed, as onPause removes them.
        response.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied. The client can initialize
                // location requests here.
                Log.i("BaseLocationActivity", "All location settings are satisfied.");

                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
                //noinspection MissingPermission
                locationClient.requestLocationUpdates(locationRequest,
                        locationCallback,
                        Looper.myLooper());
            }
        });

        response.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the settings task always fails with an ApiException; any other
                // exception type throws ClassCastException here.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        Log.i("BaseLocationActivity", "Location settings are not satisfied. Attempting to upgrade location settings ");
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // This shows the system dialog that asks the user to turn on location;
                            // the result comes back to onActivityResult with request code 1.
                            rae.startResolutionForResult(BaseLocationActivity.this, 1);
                        } catch (IntentSender.SendIntentException sie) {
                            Crashlytics.logException(sie);
                            Log.i("BaseLocationActivity", "PendingIntent unable to execute request.");
                        }
                        break;
                    // The user cannot fix this from a dialog, so the snackbar links to the app
                    // details settings screen instead.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = getString(R.string.location_settings_inadequate);
                        Log.e("BaseLocationActivity", errorMessage);
                        showSnackbar(R.string.location_settings_inadequate, R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.priverel.indiantoiletfinder", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }
        });
    }

    private void stopLocationUpdates() {
        // Stop receiving location updates while the activity is paused.
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * The permission is requested on every start. If it is already granted, the system returns the
     * result with no dialog, and onRequestPermissionsResult then starts updates a second time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestLocationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permission, updates start from onRequestPermissionsResult once the user grants
        // it.
        if (hasLocationPermission() && !settingsDeclined) {
            checkLocationSettingsAndStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop on every pause, and onResume starts them again. This keeps exactly one
        // active registration of the callback.
        stopLocationUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the last known location; before any fix no key is saved, so the restore keeps the
        // shared one
        if (lastLocation != null) {
            savedInstanceState.putParcelable("location", lastLocation);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    private void showSnackbar(int msgResId, int actionResId, View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content),
                getString(msgResId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionResId), listener).show();
    }

    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches use request code 34, which onRequestPermissionsResult matches. When a
     * rationale is needed, the request is sent only after the user taps OK on the snackbar.
     */
    private void requestLocationPermission() {
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("BaseLocationActivity", "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(BaseLocationActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    34);
                        }
                    });
        } else {
            // Request the location permission directly.
            Log.i("BaseLocationActivity", "Requesting permission");
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION},
                    34);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("BaseLocationActivity", "onRequestPermissionResult");
        if (requestCode == 34) {
            // An empty result array means the request was cancelled; nothing starts and no message
            // is shown.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // received empty arrays.
                Log.i("BaseLocationActivity", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                Log.i("BaseLocationActivity", "Permission granted, updates requested, starting location updates");
                checkLocationSettingsAndStart();
            } else {
                showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.priverel.indiantoiletfinder", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * The null check covers fragment managers that return null when no fragments are attached.
     * Only fragments that are instances of fragmentClass receive the message, and only the
     * "on_location_changed" message is handled.
     */
    void notifyFragments(Class fragmentClass, String message) {
        if (getSupportFragmentManager().getFragments() == null) return;
        //noinspection RestrictedApi
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {

                switch (message) {
                    case "on_location_changed":
                        ((OnLocationChangedListener) fragment).onLocationChanged();
                        break;
                }
            }
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
