/*
 * Shows one toilet passed in through the intent: name, address, rating, distance, type icons,
 * charges and non-existence reports, plus a map and four fragments built from that toilet.
 * onCreate reads the toilet, then loads the map asynchronously, fills the views, adds the
 * fragments and prepares a progress dialog. The inherited lastLocation is read for the distance
 * text, both markers, the camera and the directions link, so it must be set before these steps
 * run. The toilet is written to the instance state under one key and read back from it on
 * recreation.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.ToiletDetailsBinding;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.fragments.RateToiletFragment;
import com.priverel.indiantoiletfinder.ui.fragments.ToiletInfoFragment;
import com.priverel.indiantoiletfinder.ui.fragments.ToiletReportFragment;
import com.priverel.indiantoiletfinder.ui.fragments.ToiletReviewFragment;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.DebugLog;
import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ToiletDetailActivity extends BaseActivity implements OnMapReadyCallback {

    private ToiletDetailsBinding binding;
    /**
     * The toilet being shown. onCreate sets it from the intent extra, and the saved copy replaces
     * it on recreation; every bind, map and click step reads it.
     */
    private Toilet toilet;
    /**
     * Built once at the end of onCreate; showProgress does nothing while it is still null.
     */
    private ProgressDialog progressDialog;

    /**
     * The sign-in hooks are left empty here: this screen does not react to sign-in or sign-out.
     * Location updates come from BaseLocationActivity all the same.
     */
    @Override
    protected void onApiClientConnected(Bundle bundle) {

    }

    @Override
    protected void onSignedIn() {

    }

    @Override
    protected void onSignedOut() {

    }

    @Override
    protected void onAccessRevoked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan the window so the focused field stays above the soft keyboard
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_toilet_details);

        // The intent must carry the toilet as a Parceler-wrapped extra under this key, and
        // getExtras() is dereferenced directly.
        toilet = org.parceler.Parcels.unwrap(getIntent().getExtras().getParcelable("ToiletListItem"));

        // On recreation the copy written by onSaveInstanceState takes precedence over the intent
        // extra.
        if (savedInstanceState != null) {
            toilet = org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("ItemToiletDetail"));
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        binding.directionFab.setOnClickListener(navigationClickListener);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // bindToiletDetails and setupFragments both need toilet set above; the markers and camera
        // are added later, in onMapReady, once the map has loaded.
        setupMap();
        bindToiletDetails();
        setupFragments();
        createProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * The user can cancel it with the back key but not by touching outside it; being
     * indeterminate, it shows only a spinner and the message passed to showProgress.
     */
    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adds four fragments in one transaction, each into its own container. Three get only the
     * toilet id, and the info fragment gets the whole toilet object. A single commit makes them
     * appear together.
     */
    private void setupFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DebugLog.logError("Fragment Toilet Id ", toilet.getId());
        ft.add(R.id.toilet_reviews_layout,
                ToiletReviewFragment.newInstance(
                        toilet.getId()),"ToiletReviewFragment");
        ft.add(R.id.toilet_report_layout,
                ToiletReportFragment.newInstance(
                        toilet.getId()),"ToiletReportFragment");
        ft.add(R.id.toilet_rate_layout,
                RateToiletFragment.newInstance(
                        toilet.getId()),"ToiletReportFragment");
        ft.add(R.id.toilet_edit_layout,
                ToiletInfoFragment.newInstance(
                        toilet),"ToiletEditFragment");
        ft.commit();
    }

    private void setupMap() {
        // The map fragment is declared in the layout, so it is looked up rather than added;
        // getMapAsync later calls onMapReady on this activity.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.detail_map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Scrolls the nested scroll view to 350 dp from its top, converted to pixels for the current screen
     * density.
     */
    public void scrollToRateSection() {
        binding.nestedScrollView.smoothScrollTo(0, AppUtils.dpToPx(ToiletDetailActivity.this, 350.0F));
    }

    /**
     * Fills the header and type views from the toilet. The distance is straight-line metres from
     * lastLocation to the toilet, formatted by AppUtils. A null address leaves the address view as
     * laid out, and a null rating hides the bar.
     */
    private void bindToiletDetails() {
        binding.toiletDetailLayout.toiletName.setText(toilet.getName());
        if (toilet.getAddress() != null) {
            binding.toiletDetailLayout.toiletAddress.setText(toilet.getAddress().getRaw());
        }
        if (toilet.getRating() != null) {
            binding.toiletDetailLayout.ratingBar.setVisibility(View.VISIBLE);
            binding.toiletDetailLayout.ratingBar.setRating(toilet.getRating().floatValue());
        } else {
            binding.toiletDetailLayout.ratingBar.setVisibility(View.GONE);
        }
        Location toiletLocation = AppUtils.createLocation(toilet.getLatitude(), toilet.getLongitude());
        double distanceInMeters = lastLocation.distanceTo(toiletLocation);
        binding.toiletDetailLayout.locationType.setText(AppUtils.getLocationTypeName(toilet.getLocationType()));
        binding.toiletDetailLayout.toiletDistance.setText(AppUtils.formatDistanceAway(distanceInMeters));
        // Each listed type tints one icon: MALE and FEMALE tint their own, and any other string,
        // such as HANDICAP, tints the disabled icon. Icons for absent types keep their layout
        // colour, and a repeated type just tints twice.
        for (String toiletType : toilet.getToiletType()) {
            switch (toiletType) {
                case "MALE":
                    tintIcon(binding.toiletTypeLayout.maleType.getDrawable(), R.color.seleted_location_type);
                    break;
                case "FEMALE":
                    tintIcon(binding.toiletTypeLayout.femaleType.getDrawable(), R.color.seleted_location_type);
                    break;
                default:
                    tintIcon(binding.toiletTypeLayout.disabledType.getDrawable(), R.color.seleted_location_type);
                    break;
            }
        }
        // With charges, both lines show currency and amount and the info icon is hidden. Without
        // them, both show N/A with an empty currency, and the visible icon opens the tooltip from
        // tooltipClickListener.
        if (toilet.getCharges() != null) {

            setChargeText(101, String.valueOf(toilet.getCharges().getPeeCharge()), toilet.getCharges().getCurrencyCode());
            setChargeText(102, String.valueOf(toilet.getCharges().getLooCharge()), toilet.getCharges().getCurrencyCode());
            binding.toiletTypeLayout.imgPriceInfo.setVisibility(View.GONE);
        } else {
            setChargeText(101, "N/A","");
            setChargeText(102, "N/A","");
            binding.toiletTypeLayout.imgPriceInfo.setVisibility(View.VISIBLE);
            binding.toiletTypeLayout.imgPriceInfo.setOnClickListener(tooltipClickListener);
        }
        showNonExistenceCount(toilet.getNoOfNonExistentReported());
    }

    /**
     * Only a positive count changes the view; for zero or less the text keeps its layout
     * visibility. Example: a count of 3 gives "3 people reported Non Existence", and spanEnd is 1
     * + 7 = 8. "3 people" takes the warning colour and the rest, from index 8, black, because the
     * count is never zero inside this branch.
     */
    private void showNonExistenceCount(int noOfNonExistentReported) {

        if(noOfNonExistentReported > 0) {
            String countStr = String.valueOf(noOfNonExistentReported);
            SpannableStringBuilder ssb = new SpannableStringBuilder(countStr);
            ssb.append(" people reported Non Existence");
            // The count and the word "people" get the warning colour
            int spanEnd = countStr.length() + " people".length();
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                    noOfNonExistentReported == 0 ? R.color.half_black : R.color.warning)), 0
                    , spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                    noOfNonExistentReported != 0 ? R.color.black : R.color.half_black)), spanEnd
                    , ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.toiletDetailLayout.txtNonExistence.setText(ssb);
            binding.toiletDetailLayout.txtNonExistence.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An id of 101 selects the pee line, and any other id selects the loo line. The text is the
     * label, the currency code, a space, then the amount. The label is black, and everything after
     * it is half-black at 80% size. Example: currency INR and amount 5 append "INR 5" to a label
     * of length n, so both value spans cover n to n+5. An empty currency makes the value read "
     * N/A".
     */
    private void setChargeText(int id, String amount, String currency_code) {
        String chargeTo = getString(id == 101 ? R.string.pee : R.string.loo);
        SpannableStringBuilder ssb = new SpannableStringBuilder(chargeTo);
        ssb.append(currency_code+" ");
        ssb.append(amount);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)),0
                ,chargeTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.half_black)), chargeTo.length()
                , ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(0.80f),chargeTo.length()
                ,ssb.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(id == 101){
            binding.toiletTypeLayout.peeCharges.setText(ssb);
        } else {
            binding.toiletTypeLayout.looCharges.setText(ssb);
        }
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not spread to other views that
     * share the same drawable resource.
     */
    private void tintIcon(Drawable icon, int colorId) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(icon.mutate(), ContextCompat.getColor(this, colorId));
    }

    /**
     * Opens directions from lastLocation to the toilet through a maps URL. The intent is first
     * limited to the Google Maps app. If that app cannot resolve it, a plain view intent for the
     * same URL lets any other handler open it.
     */
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.trackEvent(ToiletDetailActivity.this, "navigationClicked"
                    , "clicked", "navigationClicked");
            String latitude = String.valueOf(lastLocation.getLatitude());
            String longitude = String.valueOf(lastLocation.getLongitude());
            String url = "http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + toilet.latitude + "," + toilet.longitude;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        }
    };

    /**
     * Shows the not_available_price string as a tooltip below the info icon, after a 300 ms show
     * delay. It closes on a touch inside or outside it, or after 3000 ms, and 101 is its id within
     * the tooltip library.
     */
    private View.OnClickListener tooltipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            it.sephiroth.android.library.tooltip.Tooltip.make(
                    ToiletDetailActivity.this,
                    new it.sephiroth.android.library.tooltip.Tooltip.Builder(101)
                            .anchor(binding.toiletTypeLayout.imgPriceInfo, it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM)
                            .closePolicy(new it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 3000L)
                            .activateDelay(800L)
                            .showDelay(300L)
                            .text(getString(R.string.not_available_price))
                            .maxWidth(500)
                            .withArrow(true)
                            .withOverlay(true)
                            .floatingAnimation(it.sephiroth.android.library.tooltip.Tooltip.AnimationBuilder.DEFAULT).build()).show();
        }
    };

    /**
     * Adds a current-location marker and a toilet marker. The toilet marker's bitmap carries the
     * formatted distance and an icon picked by location type and the first toilet type, so
     * getToiletType() must not be empty here. The toilet's info window opens at once, and the
     * camera then centres on the user, not the toilet, at zoom 12.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        Location toiletLocation = new Location("");
        toiletLocation.setLatitude(toilet.latitude);
        toiletLocation.setLongitude(toilet.longitude);
        double distanceInMeters = toiletLocation.distanceTo(lastLocation);
        googleMap.addMarker(new MarkerOptions().position(new LatLng(lastLocation.getLatitude()
                , lastLocation.getLongitude())).title("Current Location")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location)));

        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(toilet.latitude, toilet.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtils
                        .createMarkerBitmap(this, AppUtils.formatDistance(distanceInMeters)
                                , AppUtils.getMarkerIcon(toilet.getLocationType()
                                        , toilet.getToiletType().get(0))))))
                .showInfoWindow();
        moveCameraToCurrentLocation(googleMap);
    }

    private void moveCameraToCurrentLocation(GoogleMap googleMap) {
        googleMap.animateCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())
                        , 12));
    }


    /**
     * Saves under the same key that onCreate reads back; a null toilet writes nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (toilet != null) {
            outState.putParcelable("ItemToiletDetail", org.parceler.Parcels.wrap(toilet));
        }
    }

    /**
     * Calls made before createProgressDialog has run are ignored because the dialog is still null;
     * passing false cancels a showing dialog.
     */
    public void showProgress(boolean show, String message) {
        if (progressDialog != null) {
            if (show) {
                progressDialog.setMessage(message);
                progressDialog.show();
            } else
                progressDialog.cancel();
        }
    }

    public void showSnackbar(String message, int duration) {
        Snackbar.make
                (binding.nestedScrollView, message, duration)
                .show();
    }
}
