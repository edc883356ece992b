/*
 * Lets a signed-in user ask for a new toilet at a place picked on a map, sending the map's centre
 * point to the server as a RequestToilet. onCreateView adds a SupportMapFragment as a child and
 * waits for onMapReady. That callback stores the map, moves the camera to the user when location
 * permission is held, and installs an idle listener that copies the camera target into
 * selectedLocation after each movement. The submit click reads selectedLocation, falling back to
 * the host's last known location, and enqueues the request; the callback re-enables the button and
 * reports the outcome in a snackbar. The host must be a BaseLocationActivity, and a
 * NavigationActivity for the toolbar and user lookup.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.RequestToiletBinding;
import com.priverel.indiantoiletfinder.models.requestToilet.RequestToilet;
import com.priverel.indiantoiletfinder.ui.activity.BaseActivity;
import com.priverel.indiantoiletfinder.ui.activity.BaseLocationActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.PermissionUtils;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import android.databinding.DataBindingUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestToiletFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    private final String screenName = "RequestToiletFragment";

    private RequestToiletBinding binding;
    /**
     * Set by the cast in onAttach; supplies the last known device location for the camera and for
     * the request fallback.
     */
    private BaseLocationActivity locationActivity;
    private Call<RequestToilet> toiletCall;
    /**
     * The point to be requested: null until the camera is first positioned, then the target of the
     * most recent settled camera position.
     */
    private LatLng selectedLocation;
    /**
     * Null until onMapReady, so moveToMyLocation and the idle listener can only run after the map
     * is ready.
     */
    private GoogleMap map;

    /**
     * The permission result handler reads grant results by index in this order, fine first and
     * coarse second.
     */
    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null if the host menu lacks this item, and the next line would then
        // throw.
        MenuItem item = menu.findItem(R.id.menu_toilet_filter);
        item.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, so the toolbar shadow is shown each time this screen
        // returns to the front.
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).setToolbarShadowVisible(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            locationActivity = (BaseLocationActivity) context;
        } catch (ClassCastException cce) {
            // Rethrows a failed cast with a message that names the expected host activity.
            throw new ClassCastException(RequestToiletFragment.class.getSimpleName()
                    + " must be attached to activity of type "
                    + NavigationActivity.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), screenName, screenName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request_toilet, container, false);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The map goes into the R.id.map container of this fragment's layout; getMapAsync can be
        // called right after commit because onMapReady is delivered only once the map is ready.
        transaction.add(R.id.map, mapFragment);
        transaction.commit();

        mapFragment.getMapAsync(this);
        binding.submitButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Without permission the camera stays where the map starts, and selectedLocation stays
        // null until the idle listener first fires.
        if (PermissionUtils.checkPermissions(this, locationPermissions)) {
            moveToMyLocation();
        }
        // The idle listener is installed whether or not permission was granted, so picking a point
        // on the map works without location access.
        map.setOnCameraIdleListener(cameraIdleListener);
    }

    /**
     * Lint cannot see the permission check, which happens in PermissionUtils or in the permission
     * result, so every caller must have verified permission before calling this.
     */
    @SuppressLint("MissingPermission")
    private void moveToMyLocation() {
        map.setMyLocationEnabled(true);
        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        Location location = locationActivity.getLastLocation();
        // The device location is used only when the host and its intent exist and a last location
        // is known; otherwise the current camera target is taken, so selectedLocation is never
        // null after this method.
        if (getActivity() != null && getActivity().getIntent() != null && location != null) {
            selectedLocation = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            CameraPosition cameraPosition = map.getCameraPosition();
            selectedLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
        // When this animation ends, the idle listener runs and overwrites selectedLocation with
        // the camera target where the map actually stopped.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 15.0F));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 111) {
            return;
        }
        // The camera moves only when both fine and coarse location are granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            moveToMyLocation();
        } else {
            // shouldShowRequestPermissionRationale returns false for both permissions once the
            // user has chosen not to be asked again, so in that case the snackbar offers app
            // settings (action 1); otherwise it offers to ask again (action 2).
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[1])) {
                showSnackbar(getString(R.string.app_permission_setting_message), Snackbar.LENGTH_INDEFINITE, true, 1);
            } else {
                showSnackbar(getString(R.string.location_permission_message), Snackbar.LENGTH_INDEFINITE, true, 2);
            }
        }
    }

    // action 1 opens the app settings, action 2 asks for the location permissions again
    private void showSnackbar(String message, int length, boolean showAction, final int action) {
        // The snackbar is made from the submit button, so it needs the fragment's view to exist.
        Snackbar snackbar = Snackbar.make(binding.submitButton, message, length);
        // With showAction false, action is ignored, and callers then pass 0.
        if (showAction) {
            snackbar.setAction(R.string.permit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (action) {
                        case 2:
                            PermissionUtils.checkPermissions(RequestToiletFragment.this, locationPermissions);
                            break;
                        case 1:
                            PermissionUtils.openAppSettings(getActivity());
                            break;
                    }
                }
            });
        }
        snackbar.show();
    }

    @Override
    public void onClick(View view) {
        // Only a view with id requestToiletSubmit starts a request; any other click does nothing.
        if (view.getId() == R.id.requestToiletSubmit) {
            AppUtils.trackEvent(getActivity(), "requestToiletClicked", "clicked", "requestToilet");
            // When no user is stored, nothing is sent and the button stays enabled; only the click
            // event is logged.
            if (PrefUtils.getUser((NavigationActivity) getActivity()) != null) {
                Location lastLocation = locationActivity.getLastLocation();
                // The button stays disabled until a callback runs, so repeated taps cannot send
                // duplicate requests while one is pending.
                binding.submitButton.setEnabled(false);
                RequestToilet request = new RequestToilet();
                // The map point takes precedence over the device location; if both are null, the
                // request is sent with no coordinates set.
                if (selectedLocation != null) {
                    request.setLongitude(selectedLocation.longitude);
                    request.setLatitude(selectedLocation.latitude);
                } else if (lastLocation != null) {
                    request.setLatitude(lastLocation.getLatitude());
                    request.setLongitude(lastLocation.getLongitude());
                }
                toiletCall = ApiClient.getInstance().submitToiletRequest(request);
                toiletCall.enqueue(submitCallback);
            }
        }
    }

    private final GoogleMap.OnCameraMoveListener cameraMoveListener = new GoogleMap.OnCameraMoveListener() {
        @Override
        public void onCameraMove() {
            CameraPosition cameraPosition = map.getCameraPosition();
            selectedLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    };

    private final GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            // Runs each time camera movement settles, including the animation started in
            // moveToMyLocation, so the request uses the point where the map last stopped.
            CameraPosition cameraPosition = map.getCameraPosition();
            selectedLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    };

    private final Callback<RequestToilet> submitCallback = new Callback<RequestToilet>() {
        @Override
        public void onResponse(Call<RequestToilet> call, Response<RequestToilet> response) {
            // Re-enabled on any HTTP response, whether it succeeded or not.
            binding.submitButton.setEnabled(true);
            String eventName;
            String actionName;
            // A response with no body, as with an error status, counts as a failure.
            if (response.body() != null) {
                eventName = "requestToiletSuccess";
                actionName = "success";
                showSnackbar(getString(R.string.success_message), Snackbar.LENGTH_SHORT, false, 0);
            } else {
                eventName = "requestToiletFaliure";
                actionName = "failure";
                showSnackbar(getString(R.string.failure_message), Snackbar.LENGTH_SHORT, false, 0);
            }
            AppUtils.trackEvent(getActivity(), eventName, actionName, "requestToilet");
        }

        @Override
        public void onFailure(Call<RequestToilet> call, Throwable throwable) {
            // A call cancelled in onStop can fail after the fragment has detached.
            if (getActivity() == null) return;
            binding.submitButton.setEnabled(true);
            showSnackbar(getString(R.string.failure_message), Snackbar.LENGTH_SHORT, false, 0);
            AppUtils.trackEvent(getActivity(), "requestToiletFaliure", "failure", "requestToilet");
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (toiletCall != null) toiletCall.cancel();
    }
}
