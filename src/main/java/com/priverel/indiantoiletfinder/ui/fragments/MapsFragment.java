/*
 * Shows the toilets around the host activity's last fix as map markers and as a list, and shows
 * one toilet at a time in a detail panel. Each resume and each location change calls loadToilets,
 * which reads the filter from the host, cancels any pending request and enqueues a new one; its
 * callback stores the toilets and rebuilds the list, the empty warning and the markers. Markers
 * need both the map from onMapReady and the loaded toilets, so whichever of the two arrives last
 * draws them. A marker tap fills the panel and sets shownToilet, which the panel's buttons then
 * read. The host is cast to both BaseLocationActivity and NavigationActivity, so it must be both.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.adapters.ToiletListAdapter;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.binding.MainContentBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.AddReviewActivity;
import com.priverel.indiantoiletfinder.ui.activity.BaseLocationActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletEditActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;

import org.parceler.Parcels;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab with the toilets around the last fix: one marker each on the map, the same toilets in
 * the bottom list, and the tapped toilet in the detail panel. The filter kept by
 * NavigationActivity narrows the request.
 */
public class MapsFragment extends Fragment implements BaseLocationActivity.OnLocationChangedListener, OnMapReadyCallback {

    private MainContentBinding binding;
    private GoogleMap map;
    /**
     * Kept so that a newer load or onStop can cancel the request still in flight.
     */
    private Call<ArrayList<Toilet>> toiletsCall;
    /**
     * Set only once a delete is confirmed, and passed to each new list adapter as it stands at
     * that moment.
     */
    private Call<Toilet> deactivateCall;
    /**
     * Null until the first response arrives; it is an empty list, not null, after a response
     * without a body.
     */
    private ArrayList<Toilet> toilets;
    /**
     * The toilet in the detail panel; the panel's click listener reads it, so it must be set
     * before the panel is shown.
     */
    private Toilet shownToilet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not attached to the container, because the fragment manager attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_maps, container, false);

        // The map fragment goes into the R.id.map container as a child; getMapAsync calls
        // onMapReady later, which may be before or after the toilets arrive.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);

        // A RecyclerView lays out no rows until it has a layout manager.
        binding.toiletListLayout.toiletRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // "Show list" swaps the map for the list and the fab swaps back.
        binding.showList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.toiletListLayout.getRoot().setVisibility(View.VISIBLE);
            }
        });
        binding.toiletListLayout.mapFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.toiletListLayout.getRoot().setVisibility(View.GONE);
            }
        });
        // Closing hides the warning only until the next showToilets sets its visibility again from
        // the list size.
        binding.warningLayout.closeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.warningLayout.rootLayout.setVisibility(View.GONE);
            }
        });

        // All four panel controls share one listener, which tells them apart by comparing the
        // clicked view.
        binding.previousToiletLayout.btnFullDetail.setOnClickListener(detailClickListener);
        binding.previousToiletLayout.btnAddReview.setOnClickListener(detailClickListener);
        binding.previousToiletLayout.imgEditToilet.setOnClickListener(detailClickListener);
        binding.previousToiletLayout.deleteNowIcon.setOnClickListener(detailClickListener);
        // The panel stays hidden until the first marker tap.
        binding.previousToiletLayout.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Returning true consumes the tap, so the map's default handling of a marker click (moving
        // the camera and opening the info window) does not happen.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showToilet((Toilet) marker.getTag());
                return true;
            }
        });
        // Draws the markers now if the toilets came in before the map was ready; otherwise
        // addMarkers returns and showToilets draws them later.
        addMarkers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume brings back changes made in the detail, edit or review screens,
        // and restarts a load that onStop cancelled.
        loadToilets();
    }

    @Override
    public void onLocationChanged() {
        // Each new fix sends a new request, so the markers and list follow the user.
        loadToilets();
    }

    /**
     * Asks for the toilets around the last fix. Nothing is asked before the first fix; the next
     * fix asks again.
     */
    private void loadToilets() {
        // The fragment may be detached when this runs, and the casts below need the host.
        if (getActivity() == null) {
            return;
        }
        Location location = ((BaseLocationActivity) getActivity()).getLastLocation();
        if (location == null) {
            return;
        }
        // A null value leaves that filter out of the request; each one is set only when the saved
        // filter has a value. For example, two toilet types t1 and t2 become "t1,t2", while an
        // empty type list stays null.
        Boolean paid = null;
        String toiletType = null;
        String locationType = null;
        Toilet filter = ((NavigationActivity) getActivity()).getFilteredToilet();
        if (filter != null) {
            paid = filter.getPaid();
            if (filter.getToiletType() != null && filter.getToiletType().size() > 0) {
                toiletType = TextUtils.join(",", filter.getToiletType());
            }
            if (!AppUtils.isEmpty(filter.getLocationType())) {
                locationType = filter.getLocationType();
            }
        }
        // Cancelling the older request keeps its late answer from replacing the result of this
        // newer one.
        if (toiletsCall != null) {
            toiletsCall.cancel();
        }
        // The radius is in metres.
        toiletsCall = ApiClient.getInstance().getToilets(location.getLatitude(), location.getLongitude(),
                5000, paid, toiletType, locationType);
        // Retrofit runs the request off the main thread and delivers the callback on it.
        toiletsCall.enqueue(toiletsCallback);
    }

    private Callback<ArrayList<Toilet>> toiletsCallback = new Callback<ArrayList<Toilet>>() {
        @Override
        public void onResponse(Call<ArrayList<Toilet>> call, Response<ArrayList<Toilet>> response) {
            // An answer that comes after the fragment is detached is dropped.
            if (getActivity() == null) {
                return;
            }
            // A response with no body, which is the case for an error status, counts as no
            // toilets, so the empty warning is shown.
            toilets = response.body() != null ? response.body() : new ArrayList<Toilet>();
            showToilets();
            AppUtils.trackEvent(getActivity(), "getToiletsSuccess", "success", "toilets");
        }

        @Override
        public void onFailure(Call<ArrayList<Toilet>> call, Throwable t) {
            // Only the event is logged; the toilets already on screen stay as they are.
            AppUtils.trackEvent(getActivity(), "getToiletsFailure", "failure", "toilets");
        }
    };

    private void showToilets() {
        Location location = ((BaseLocationActivity) getActivity()).getLastLocation();
        // A new adapter is built for every load, with the current fix so it can show distances.
        binding.toiletListLayout.toiletRecycler.setAdapter(
                new ToiletListAdapter(getActivity(), toilets, location, deactivateCall));
        // The warning is shown only for an empty result.
        binding.warningLayout.rootLayout.setVisibility(toilets.isEmpty() ? View.VISIBLE : View.GONE);
        addMarkers();
    }

    // Puts a marker for each loaded toilet once both the map and the toilets are there.
    private void addMarkers() {
        if (map == null || toilets == null || getActivity() == null) {
            return;
        }
        Location location = ((BaseLocationActivity) getActivity()).getLastLocation();
        // Clearing first keeps repeated loads from stacking markers on top of the old ones.
        map.clear();
        for (Toilet toilet : toilets) {
            // The distance from the fix to the toilet, in metres, is formatted once; the same text
            // chooses the icon and is drawn into the marker bitmap.
            String distance = AppUtils.formatDistance(
                    AppUtils.createLocation(toilet.getLatitude(), toilet.getLongitude()).distanceTo(location));
            int iconId = AppUtils.getMarkerIcon(toilet.getLocationType(), distance);
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(toilet.getLatitude(), toilet.getLongitude()))
                    .title(toilet.getName())
                    .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.createMarkerBitmap(getActivity(), distance, iconId))));
            // The tag carries the toilet back to the marker click listener.
            marker.setTag(toilet);
        }
        // After every redraw the camera centres on the user's fix at zoom 14.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()), 14));
    }

    /**
     * Shows the toilet in the detail panel over the map, with the delete button only for the user
     * who added it.
     */
    public void showToilet(Toilet toilet) {
        shownToilet = toilet;
        binding.previousToiletLayout.toiletName.setText(toilet.getName());
        // The address line is hidden when there is no address or its raw text is empty.
        if (toilet.getAddress() == null || TextUtils.isEmpty(toilet.getAddress().getRaw())) {
            binding.previousToiletLayout.toiletAddress.setVisibility(View.GONE);
        } else {
            binding.previousToiletLayout.toiletAddress.setText(toilet.getAddress().getRaw());
            binding.previousToiletLayout.toiletAddress.setVisibility(View.VISIBLE);
        }
        binding.previousToiletLayout.locationType.setText(AppUtils.getLocationTypeName(toilet.getLocationType()));
        // A toilet without a rating hides the rating bar instead of showing zero stars.
        if (toilet.getRating() != null) {
            binding.previousToiletLayout.toiletRating.setRating(toilet.getRating().floatValue());
            binding.previousToiletLayout.toiletRating.setVisibility(View.VISIBLE);
        } else {
            binding.previousToiletLayout.toiletRating.setVisibility(View.GONE);
        }
        Location location = ((BaseLocationActivity) getActivity()).getLastLocation();
        // Without a fix the distance text is left as it was.
        if (location != null) {
            binding.previousToiletLayout.toiletDistance.setText(AppUtils.formatDistanceAway(
                    AppUtils.createLocation(toilet.getLatitude(), toilet.getLongitude()).distanceTo(location)));
        }
        // The delete icon is shown only when the toilet's creator is the current user.
        boolean isCreator = AppUtils.isCurrentUser(getActivity(), toilet.getCreatedBy(), false);
        binding.previousToiletLayout.deleteNowIcon.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        binding.previousToiletLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Detail and edit receive the whole toilet under "ToiletListItem", while the review
            // screen receives only its id.
            Bundle bundle = new Bundle();
            bundle.putParcelable("ToiletListItem", Parcels.wrap(shownToilet));
            if (view == binding.previousToiletLayout.btnFullDetail) {
                Intent intent = new Intent(getActivity(), ToiletDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (view == binding.previousToiletLayout.imgEditToilet) {
                Intent intent = new Intent(getActivity(), ToiletEditActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (view == binding.previousToiletLayout.btnAddReview) {
                Intent intent = new Intent(getActivity(), AddReviewActivity.class);
                intent.putExtra("toiletId", shownToilet.getId());
                startActivity(intent);
            } else if (view == binding.previousToiletLayout.deleteNowIcon) {
                // Deleting asks for confirmation first; only the positive button starts the
                // request, and the dialog is dismissed on either button.
                AppUtils.showConfirmDialog(getActivity(),
                        getString(R.string.delete_toilet_dialog_title),
                        getString(R.string.delete_toilet_dialog_message),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    AppUtils.trackEvent(getActivity(), "deactivateToilet", "clicked", "deactivateToilet");
                                    // Stored so that onStop can cancel it.
                                    deactivateCall = ApiClient.getInstance().deactivateToilet(shownToilet.getId());
                                    deactivateCall.enqueue(deactivateCallback);
                                }
                                dialogInterface.dismiss();
                            }
                        });
            }
        }
    };

    private Callback<Toilet> deactivateCallback = new Callback<Toilet>() {
        @Override
        public void onResponse(Call<Toilet> call, Response<Toilet> response) {
            // The panel closes and the map and list are asked for again without the toilet.
            if (response.body() != null && getActivity() != null) {
                // The panel closes only when the response has a body, so after a failed delete it
                // stays open.
                binding.previousToiletLayout.getRoot().setVisibility(View.GONE);
                loadToilets();
                AppUtils.trackEvent(getActivity(), "deactivateToilet", "success", "deactivateToilet");
            }
        }

        @Override
        public void onFailure(Call<Toilet> call, Throwable t) {
            // On failure only the event is logged, and the panel and map stay unchanged.
            AppUtils.trackEvent(getActivity(), "deactivateToilet", "failure", "deactivateToilet");
        }
    };

    @Override
    public void onStop() {
        // Pairs with onResume, which loads the toilets again after a stop.
        super.onStop();
        // Cancelling on stop keeps the callbacks from running against a stopped fragment.
        if (toiletsCall != null) {
            toiletsCall.cancel();
        }
        if (deactivateCall != null) {
            deactivateCall.cancel();
        }
    }
}
