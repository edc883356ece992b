package com.priverel.indiantoiletfinder.map;

import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.call;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.mainScreenWithFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.address.Address;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.AddReviewActivity;
import com.priverel.indiantoiletfinder.ui.activity.FilterActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletEditActivity;
import com.priverel.indiantoiletfinder.ui.fragments.HomeFragment;
import com.priverel.indiantoiletfinder.ui.fragments.MapsFragment;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4 and 5: the toilets around a fix on the home map, and the filter screen that narrows them. */
public class NearbyFilterTest extends AppTestBase {

    /**
     * PrefUtils keeps the preferences of the first application it saw in a static field, so what
     * an earlier test stored (user, locale, cached filters) would still be read: start empty.
     */
    @Before
    public void freshPreferences() throws Exception {
        forgetPreferences();
    }

    static void forgetPreferences() throws Exception {
        Field preferences = PrefUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /** Stores the data file's user as the signed-in one, e-mail and all, as sign-in leaves it. */
    static void signIn(String userId) {
        User user = new User();
        user.id = userId;
        user.email = userId.equals("u1") ? "asha.verma@example.com" : "rohan.mehta@example.com";
        PrefUtils.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** The main screen signed in as u1, with a first fix there. */
    static NavigationActivity mainScreen(double lat, double lng) {
        NavigationActivity nav = mainScreenWithFix(lat, lng);
        signIn("u1");
        return nav;
    }

    /** A later fix: the device reports it once the location request's interval has passed. */
    static void move(NavigationActivity nav, double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) nav.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> nav.getLastLocation().getLatitude() == lat);
    }

    static Toilet toilet(String name, double lat, double lng, String locationType, Boolean paid, String... types) {
        Toilet toilet = new Toilet().setName(name).setLocationType(locationType).setLatitude(lat).setLongitude(lng)
                .setToiletType(new ArrayList<>(Arrays.asList(types)));
        toilet.paid = paid;
        return toilet;
    }

    /** Adds the toilet through the backend as that user (the one whose id the app sends). */
    static Toilet add(String userId, Toilet toilet) {
        signIn(userId);
        return call(ApiClient.getInstance().addToilet(toilet));
    }

    static Toilet addToilet(String userId, String name, double lat, double lng, String locationType,
                            Boolean paid, String... types) {
        return add(userId, toilet(name, lat, lng, locationType, paid, types));
    }

    static MapsFragment maps(NavigationActivity nav) {
        HomeFragment home = (HomeFragment) nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MapsFragment) return (MapsFragment) fragment;
        }
        throw new AssertionError("no map page");
    }

    static RecyclerView list(NavigationActivity nav) {
        return maps(nav).getView().findViewById(R.id.toilet_recycler);
    }

    /** The toilet names in the bottom-sheet list, once the list holds that many. */
    static List<String> listed(NavigationActivity nav, int count) {
        RecyclerView list = list(nav);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.txt_toilet_name)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(SupportMapFragment mapFragment) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        Method getMarkers = GoogleMap.class.getDeclaredMethod("getMarkers");
        getMarkers.setAccessible(true);
        return (List<Marker>) getMarkers.invoke(map[0]);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fixShowsNearbyToiletsAsMarkersAndListAndTappedMarkerInPanel() throws Exception {
        double lat = 19.50, lng = 73.50;
        Address address = new Address();
        address.raw = "Lake Road, Nashik";
        Toilet cafe = add("u1", toilet("Lakeside Cafe Toilet", lat, lng, "RESTAURANT", null, "MALE").setAddress(address));
        addToilet("u2", "Bus Stand Toilet", lat + 0.004, lng, "OTHERS", true, "MALE");

        // First a fix where there is no toilet: the warning shows.
        NavigationActivity nav = mainScreen(10.0, 65.0);
        View view = maps(nav).getView();
        View warning = view.findViewById(R.id.warning_text);
        waitFor(() -> warning.isShown());
        assertEquals("No toilet found nearby.", ((TextView) warning).getText().toString());

        move(nav, lat, lng);
        assertEquals(Arrays.asList("Lakeside Cafe Toilet", "Bus Stand Toilet"), listed(nav, 2));
        assertTrue(!warning.isShown());
        view.findViewById(R.id.show_list).performClick();
        assertTrue(list(nav).isShown());
        view.findViewById(R.id.map_fab).performClick();
        assertTrue(!list(nav).isShown());

        SupportMapFragment mapFragment = (SupportMapFragment) maps(nav).getChildFragmentManager().findFragmentById(R.id.map);
        List<Marker> markers = markers(mapFragment);
        assertEquals(2, markers.size());
        assertEquals("Lakeside Cafe Toilet", markers.get(0).getTitle());

        // The camera centres on the fix, where the cafe toilet stands: tap it on the map.
        View panel = view.findViewById(R.id.txt_toilet_name);
        assertTrue(!panel.isShown());
        View mapView = mapFragment.getView();
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        waitFor(panel::isShown);
        String shown = String.join("|", texts(view.findViewById(R.id.root_constraint)));
        assertEquals("Hotel|Lakeside Hotel Toilet|. 0.0 m away", shown);
        assertTrue(view.findViewById(R.id.txt_delete_now).isShown());

        view.findViewById(R.id.btn_full_detail).performClick();
        Intent detail = shadowOf(nav).getNextStartedActivity();
        assertEquals(ToiletDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cafe.getId(), ((Toilet) Parcels.unwrap(detail.getParcelableExtra("ToiletListItem"))).getId());
        view.findViewById(R.id.btn_add_review).performClick();
        assertEquals(AddReviewActivity.class.getName(), startedClass(nav));
        view.findViewById(R.id.img_edit_toilet).performClick();
        assertEquals(ToiletEditActivity.class.getName(), startedClass(nav));
    }

    @Test
    public void deleteIsOfferedToTheCreatorOnlyAndRemovesTheToilet() {
        double lat = 19.60, lng = 73.60;
        Toilet others = addToilet("u2", "Someone Else's Toilet", lat + 0.001, lng, "OTHERS", null, "MALE");
        Toilet own = addToilet("u1", "My Own Toilet", lat, lng, "OTHERS", null, "MALE");
        NavigationActivity nav = mainScreen(lat, lng);
        listed(nav, 2);
        View delete = maps(nav).getView().findViewById(R.id.txt_delete_now);

        maps(nav).showToilet(others);
        assertTrue(!delete.isShown());
        maps(nav).showToilet(own);
        assertTrue(delete.isShown());

        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("Someone Else's Toilet"), listed(nav, 1));
        assertTrue(!maps(nav).getView().findViewById(R.id.txt_toilet_name).isShown());
    }

    /** Opens the filter screen from the main screen's menu and waits for its definitions. */
    static FilterActivity openFilter(NavigationActivity nav) {
        shadowOf(nav).clickMenuItem(R.id.menu_toilet_filter);
        Intent intent = shadowOf(nav).peekNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), intent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        LinearLayout container = filter.findViewById(R.id.filters_container);
        waitFor(() -> container.getChildCount() == 3);
        return filter;
    }

    /** Taps the option with that label, as the user would tap its cell. */
    static void option(Activity filter, String label) {
        View text = find(filter.getWindow().getDecorView(), label);
        View cell = text;
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Applies the filter and hands its result back to the main screen, as Android does. */
    static Toilet apply(NavigationActivity nav, FilterActivity filter) {
        filter.findViewById(R.id.apply_filter_button).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(nav).receiveResult(shadowOf(nav).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), result);
        return Parcels.unwrap(result.getParcelableExtra("FilteredToilet"));
    }

    @Test
    public void filterMenuNarrowsTheMapToTheChosenChargeTypesAndPlaces() {
        double lat = 19.70, lng = 73.70;
        addToilet("u1", "Paid Hotel Unisex", lat, lng, "HOTEL", true, "MALE", "FEMALE");
        addToilet("u1", "Free Hotel Unisex", lat + 0.001, lng, "HOTEL", false, "MALE", "FEMALE");
        addToilet("u1", "Paid Restaurant Gents", lat + 0.002, lng, "RESTAURANT", true, "MALE");
        addToilet("u1", "Paid Hospital Unisex", lat + 0.003, lng, "HOSPITAL", true, "MALE", "FEMALE");
        NavigationActivity nav = mainScreen(lat, lng);
        listed(nav, 4);

        FilterActivity filter = openFilter(nav);
        for (String label : new String[]{"Paid", "Male", "Female", "Hotel", "Restaurant"}) option(filter, label);
        apply(nav, filter);
        assertEquals(Arrays.asList("Paid Hotel Unisex"), listed(nav, 1));
    }

    @Test
    public void filterResultTakesTheLastSingleChoiceAndClearedOptionsAreLeftOut() {
        double lat = 19.80, lng = 73.80;
        addToilet("u1", "Free Hotel", lat, lng, "HOTEL", null, "MALE");
        addToilet("u1", "Paid Hotel", lat + 0.001, lng, "HOTEL", true, "FEMALE");
        addToilet("u1", "Free Restaurant", lat + 0.002, lng, "RESTAURANT", false, "FEMALE");
        addToilet("u1", "Free Hospital", lat + 0.003, lng, "HOSPITAL", false, "FEMALE");
        NavigationActivity nav = mainScreen(lat, lng);
        listed(nav, 4);

        FilterActivity filter = openFilter(nav);
        option(filter, "Paid");
        option(filter, "Free");
        option(filter, "Handicap");
        // The clear button of the toilet-type block, the second filter.
        ((LinearLayout) filter.findViewById(R.id.filters_container)).getChildAt(1).findViewById(R.id.btnClear).performClick();
        option(filter, "Hotel");
        option(filter, "Restaurant");
        Toilet result = apply(nav, filter);
        assertEquals(Boolean.FALSE, result.getPaid());
        assertEquals(new ArrayList<String>(), result.getToiletType());
        assertEquals("HOTEL,RESTAURANT", result.getLocationType());
        assertEquals(Arrays.asList("Free Hotel", "Free Restaurant"), listed(nav, 2));

        // Nothing chosen: no filter at all.
        result = apply(nav, openFilter(nav));
        assertNull(result.getPaid());
        assertEquals("", result.getLocationType());
        listed(nav, 4);
    }

    @Test
    public void filterDefinitionsAreCachedPerSavedLocale() {
        NavigationActivity nav = mainScreen(19.90, 73.90);
        openFilter(nav).finish();
        // Cached: the screen is filled before the network could answer.
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class).create().get();
        assertEquals(3, ((LinearLayout) again.findViewById(R.id.filters_container)).getChildCount());

        PrefUtils.setSavedLocale(nav, "hi");
        FilterActivity hindi = Robolectric.buildActivity(FilterActivity.class).create().get();
        LinearLayout container = hindi.findViewById(R.id.filters_container);
        assertEquals(0, container.getChildCount());
        waitFor(() -> container.getChildCount() == 3);
        assertTrue(texts(container).contains("शुल्क"));
    }
}
