/*
 * Robolectric tests that drive the home map page and the filter screen against the backend. Static
 * helpers store a signed-in user in preferences, add toilets through the API client, feed the
 * device a GPS location, and read results back: list rows are bound by hand and map markers are
 * read by reflection. Each test adds its toilets first, then calls mainScreen, which signs in "u1"
 * last, so the screen acts as that user whoever added the data. The filter helpers keep the filter
 * screen's for-result start queued until apply hands the result back to the main screen.
 * ToiletDetailTest reuses these helpers.
 */
package com.priverel.indiantoiletfinder.map;

import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.call;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.mainScreenWithFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.address.Address;
import com.priverel.indiantoiletfinder.models.filters.FiltersData;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.ui.activity.FilterActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.fragments.HomeFragment;
import com.priverel.indiantoiletfinder.ui.fragments.MapsFragment;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4 and 5: the toilets around a fix on the home map, and the filter screen that narrows them. */
public class NearbyFilterTest extends AppTestBase {

    /** Stores the data file's user as sign-in leaves it, e-mail and all. */
    static void signIn(String userId) {
        User user = new User();
        user.id = userId;
        // Only "u1" gets the first address; every other id, "u2" included, gets the second.
        user.email = userId.equals("u1") ? "asha.verma@example.com" : "rohan.mehta@example.com";
        PrefUtils.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    static NavigationActivity mainScreen(double lat, double lng) {
        // The user is stored after the screen starts, so an earlier add() as "u2" does not leave
        // "u2" signed in.
        NavigationActivity nav = mainScreenWithFix(lat, lng);
        signIn("u1");
        return nav;
    }

    /** A later fix: the device reports it once the location request's interval has passed. */
    static void move(NavigationActivity nav, double lat, double lng) {
        // Advances the main looper clock 10 seconds before reporting, so the new location falls
        // past the request interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamps the location with the current elapsed time, so it counts as a fresh reading.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) nav.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Only latitude is compared, so a move must change latitude for this wait to end.
        waitFor(() -> nav.getLastLocation().getLatitude() == lat);
    }

    static Toilet toilet(String name, double lat, double lng, String locationType, Boolean paid, String... types) {
        Toilet toilet = new Toilet().setName(name).setLocationType(locationType).setLatitude(lat).setLongitude(lng)
                .setToiletType(new ArrayList<>(Arrays.asList(types)));
        // A Boolean field, so the tests can pass null, true or false.
        toilet.paid = paid;
        return toilet;
    }

    /** Adds the toilet through the backend as that user. */
    static Toilet add(String userId, Toilet toilet) {
        signIn(userId);
        // Returns the toilet the backend answered with; callers use its id, for example to match
        // the toilet carried to the detail screen.
        return call(ApiClient.getInstance().addToilet(toilet));
    }

    static MapsFragment maps(NavigationActivity nav) {
        HomeFragment home = (HomeFragment) nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The map page is a child of HomeFragment, not of the activity, so it is searched in the
        // home fragment's child manager.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MapsFragment) return (MapsFragment) fragment;
        }
        throw new AssertionError("no map page");
    }

    static RecyclerView list(NavigationActivity nav) {
        return maps(nav).getView().findViewById(R.id.toilet_recycler);
    }

    /** The toilet names in the bottom-sheet list, once it holds that many. */
    static List<String> listed(NavigationActivity nav, int count) {
        RecyclerView list = list(nav);
        // Doubles as the wait for the backend answer: it returns only once the adapter exists and
        // holds exactly count rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each position gets a fresh holder of view type 0, bound by hand, so rows that are
            // not laid out on screen are still read.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.txt_toilet_name)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(SupportMapFragment mapFragment) throws Exception {
        // A one-element array, so the async callback's lambda can store the map.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        // The marker list is reached through a declared method by reflection; setAccessible lets
        // the call through even if that method is not public.
        Method getMarkers = GoogleMap.class.getDeclaredMethod("getMarkers");
        getMarkers.setAccessible(true);
        return (List<Marker>) getMarkers.invoke(map[0]);
    }

    static String started(NavigationActivity nav, int buttonId) {
        maps(nav).getView().findViewById(buttonId).performClick();
        // Gives the short class name of the screen the click started, for example
        // ".ui.activity.AddReviewActivity".
        return shadowOf(nav).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void fixShowsNearbyToiletsAsMarkersAndListAndTappedMarkerInPanel() throws Exception {
        Address address = new Address();
        address.raw = "Lake Road, Nashik";
        // The cafe stands exactly where the device will later be; the bus stand is 0.004° further
        // north.
        Toilet cafe = add("u1", toilet("Lakeside Cafe Toilet", 19.5, 73.5, "RESTAURANT", null, "MALE").setAddress(address));
        add("u2", toilet("Bus Stand Toilet", 19.504, 73.5, "OTHERS", true, "MALE"));

        // First a fix where there is no toilet: the warning shows.
        NavigationActivity nav = mainScreen(10.0, 65.0);
        View view = maps(nav).getView();
        View warning = view.findViewById(R.id.warning_text);
        waitFor(warning::isShown);
        assertEquals("No toilet found nearby.", ((TextView) warning).getText().toString());

        move(nav, 19.5, 73.5);
        // After the move both toilets are listed, the cafe at the device's position first.
        assertEquals(Arrays.asList("Lakeside Cafe Toilet", "Bus Stand Toilet"), listed(nav, 2));
        assertTrue(!warning.isShown());

        SupportMapFragment mapFragment = (SupportMapFragment) maps(nav).getChildFragmentManager().findFragmentById(R.id.map);
        List<Marker> markers = markers(mapFragment);
        assertEquals(2, markers.size());
        // Marker order follows the list: index 1 is the bus stand.
        assertEquals("Bus Stand Toilet", markers.get(1).getTitle());

        // The camera centres on the fix, where the cafe toilet stands: tap it there.
        View panel = view.findViewById(R.id.root_constraint);
        assertTrue(!panel.isShown());
        View mapView = mapFragment.getView();
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the map's centre with the same timestamp form one tap where the
        // camera centred, which is on the cafe.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
        }
        waitFor(panel::isShown);
        // The panel maps "RESTAURANT" to "Restaurant" and shows "0.0 m" because the device stands
        // on the toilet.
        assertEquals("Restaurant|Lakeside Cafe Toilet|. 0.0 m away|Lake Road, Nashik", String.join("|", texts(panel)));

        view.findViewById(R.id.btn_full_detail).performClick();
        Intent detail = shadowOf(nav).getNextStartedActivity();
        assertEquals(".ui.activity.ToiletDetailActivity", detail.getComponent().getShortClassName());
        // The detail intent carries the toilet wrapped with Parceler under "ToiletListItem"; only
        // the id is compared.
        assertEquals(cafe.getId(), ((Toilet) Parcels.unwrap(detail.getParcelableExtra("ToiletListItem"))).getId());
        assertEquals(".ui.activity.AddReviewActivity", started(nav, R.id.btn_add_review));
        assertEquals(".ui.activity.ToiletEditActivity", started(nav, R.id.img_edit_toilet));
    }

    @Test
    public void deleteIsOfferedToTheCreatorOnlyAndRemovesTheToilet() {
        // One toilet by "u2" and two by "u1", all within 0.002° of where the device will be; "u1"
        // is signed in when the screen runs.
        Toilet others = add("u2", toilet("Someone Else's Toilet", 19.601, 73.6, "OTHERS", null, "MALE"));
        Toilet own = add("u1", toilet("My Own Toilet", 19.6, 73.6, "OTHERS", null, "MALE"));
        add("u1", toilet("My Second Toilet", 19.602, 73.6, "OTHERS", null, "MALE"));
        NavigationActivity nav = mainScreen(19.6, 73.6);
        listed(nav, 3);
        View delete = maps(nav).getView().findViewById(R.id.txt_delete_now);

        // showToilet puts a toilet straight into the panel; delete is hidden for a toilet another
        // user added.
        maps(nav).showToilet(others);
        assertTrue(!delete.isShown());
        maps(nav).showToilet(own);
        assertTrue(delete.isShown());

        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete the list reloads without the deleted toilet.
        assertEquals(Arrays.asList("Someone Else's Toilet", "My Second Toilet"), listed(nav, 2));
        assertTrue(!delete.isShown());

        // The list row's delete, confirmed twice before the answers come: the second answer names
        // a toilet that is no longer listed.
        RecyclerView list = list(nav);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Position 1 is "My Second Toilet" in the two-row list left after the first delete.
        list.getAdapter().bindViewHolder(row, 1);
        for (int i = 0; i < 2; i++) {
            // Each pass taps the row's delete and confirms the dialog, so two deletes for the same
            // toilet are sent before either answer returns.
            row.itemView.findViewById(R.id.ll_delete_layout).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // No view state marks the second answer, so the test waits one second of wall time for
        // both answers to arrive.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        // The second answer for the already deleted toilet leaves the list at just the other
        // user's toilet.
        assertEquals(Arrays.asList("Someone Else's Toilet"), listed(nav, 1));
    }

    /** Opens the filter screen from the menu and waits for its three filters. */
    static FilterActivity openFilter(NavigationActivity nav) {
        shadowOf(nav).clickMenuItem(R.id.menu_toilet_filter);
        // peek leaves the for-result start queued, so apply() can later take it with
        // getNextStartedActivityForResult.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                shadowOf(nav).peekNextStartedActivityForResult().intent).setup().get();
        LinearLayout container = filter.findViewById(R.id.filters_container);
        // The filter definitions load asynchronously; three blocks mean they have arrived.
        waitFor(() -> container.getChildCount() == 3);
        return filter;
    }

    /** Taps the cells with those labels. */
    static void tapOptions(View view, String... labels) {
        // Labels are matched exactly and case-sensitively against the shown text, for example
        // "Male" and not "MALE".
        if (view instanceof TextView && Arrays.asList(labels).contains(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // Walks every child, so all cells whose labels match anywhere in the tree are tapped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapOptions(((ViewGroup) view).getChildAt(i), labels);
        }
    }

    /** Applies the filter and hands its result back to the main screen. */
    static Toilet apply(NavigationActivity nav, FilterActivity filter) {
        filter.findViewById(R.id.apply_filter_button).performClick();
        // Apply must finish the filter screen and set its result.
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        // The main screen gets the result against its original for-result intent, which this call
        // also takes off the queue.
        shadowOf(nav).receiveResult(shadowOf(nav).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), result);
        // The result intent carries the chosen filters as a Toilet under "FilteredToilet".
        return Parcels.unwrap(result.getParcelableExtra("FilteredToilet"));
    }

    @Test
    public void filterMenuNarrowsTheMapToTheChosenChargeTypesAndPlaces() {
        // Five toilets 0.001° apart, varying in charge, place and types, so each filter drops a
        // known subset.
        add("u1", toilet("Free Hotel Unisex", 19.7, 73.7, "HOTEL", null, "MALE", "FEMALE"));
        add("u1", toilet("Paid Hotel Unisex", 19.701, 73.7, "HOTEL", true, "MALE", "FEMALE"));
        add("u1", toilet("Free Restaurant Gents", 19.702, 73.7, "RESTAURANT", false, "MALE"));
        add("u1", toilet("Free Hospital Unisex", 19.703, 73.7, "HOSPITAL", false, "MALE", "FEMALE"));
        add("u1", toilet("Free Restaurant Ladies", 19.704, 73.7, "RESTAURANT", false, "FEMALE"));
        NavigationActivity nav = mainScreen(19.7, 73.7);
        listed(nav, 5);

        FilterActivity filter = openFilter(nav);
        tapOptions(filter.getWindow().getDecorView(), "Male", "Female", "Hotel", "Restaurant");
        apply(nav, filter);
        // Only the hotel unisex toilets stay: each restaurant toilet has only one of the two
        // chosen types, and the hospital is not a chosen place. No charge was chosen, so paid and
        // free both remain.
        assertEquals(Arrays.asList("Free Hotel Unisex", "Paid Hotel Unisex"), listed(nav, 2));

        // Charges are a single choice: the later tap wins. A cleared block is left out.
        filter = openFilter(nav);
        View decor = filter.getWindow().getDecorView();
        // Paid is tapped in a separate call before Free, so the single-choice block ends on Free.
        tapOptions(decor, "Paid");
        tapOptions(decor, "Free", "Handicap", "Hotel", "Restaurant");
        ((LinearLayout) filter.findViewById(R.id.filters_container)).getChildAt(1).findViewById(R.id.btnClear).performClick();
        Toilet result = apply(nav, filter);
        assertEquals(Boolean.FALSE, result.getPaid());
        assertEquals(new ArrayList<String>(), result.getToiletType());
        // Chosen places come back joined with a comma, in the order tapped.
        assertEquals("HOTEL,RESTAURANT", result.getLocationType());
        // Free toilets at a hotel or restaurant remain, with any types; the paid hotel and the
        // hospital drop out.
        assertEquals(Arrays.asList("Free Hotel Unisex", "Free Restaurant Gents", "Free Restaurant Ladies"), listed(nav, 3));
    }

    @Test
    public void filterDefinitionsAreCachedPerSavedLocale() {
        NavigationActivity nav = mainScreen(19.9, 73.9);
        // The first opening fetches the definitions and waits for them, which also caches them.
        openFilter(nav).finish();
        // Cached: the screen is filled before the network could answer.
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class).create().get();
        assertEquals(3, ((LinearLayout) again.findViewById(R.id.filters_container)).getChildCount());

        PrefUtils.setSavedLocale(nav, "hi");
        LinearLayout container = Robolectric.buildActivity(FilterActivity.class).create().get()
                .findViewById(R.id.filters_container);
        // With the saved locale set to "hi" the "en" cache does not apply, so the screen starts
        // empty and fills once the fetch answers.
        assertEquals(0, container.getChildCount());
        waitFor(() -> container.getChildCount() == 3);
        // The expected label comes from the definitions fetched for "hi".
        assertTrue(texts(container).contains("शुल्क"));
    }

    @Test
    public void singleChoiceRadioGridFillsItsLastRowWithOneBlankThatTapsSkip() {
        // One radio block with five options in three columns.
        FiltersData data = new Gson().fromJson("{\"filters\":[{\"title\":\"Rating\",\"param_name\":\"rating\","
                + "\"display_type\":\"radio\",\"isSingleChoice\":true,\"column_count\":3,\"options\":[{\"title\":\"One\"},"
                + "{\"title\":\"Two\"},{\"title\":\"Three\"},{\"title\":\"Four\"},{\"title\":\"Five\"}]}]}", FiltersData.class);
        // Stored as the "en" cache, so the screen builds from it without a network answer.
        PrefUtils.saveFilterData(RuntimeEnvironment.getApplication(), data, "en");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        TableLayout table = filter.findViewById(R.id.filterOptionsTable);
        // Five options over three columns give two rows: three cells, then two.
        assertEquals(2, table.getChildCount());
        TableRow last = (TableRow) table.getChildAt(1);
        // The last row holds three cells: its two options padded with one blank cell.
        assertEquals(3, last.getChildCount());

        View decor = filter.getWindow().getDecorView();
        tapOptions(decor, "Two");
        tapOptions(decor, "Five");
        // Single choice: tapping "Five" after "Two" unchecks "Two" (row 0, cell 1) and checks
        // "Five" (row 1, cell 1).
        assertTrue(!((CompoundButton) ((TableRow) table.getChildAt(0)).getChildAt(1).findViewById(R.id.check)).isChecked());
        assertTrue(((CompoundButton) last.getChildAt(1).findViewById(R.id.check)).isChecked());
    }
}
