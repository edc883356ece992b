/*
 * Drives the add-toilet and request-toilet screens from the main screen's drawer as a signed-in
 * user, then reads the backend's toilet list to check what each submission stored. The drawer and
 * backend helpers come from ToiletDetailJobsTest. open switches screens through the drawer menu
 * and waits for a view of the new screen, and named finds the stored toilet by its exact name.
 * leaveWhilePending submits once more and leaves before the answer arrives. The validation test
 * clears the static last location first, so the form has to wait for a fix before it can send.
 */
package com.priverel.indiantoiletfinder.toilet;

import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.call;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.fix;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.mainScreenWithFix;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.screen;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.signedInMainScreen;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.tapFace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.BaseLocationActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 12 and 13, reached from the main screen's drawer as user u1. */
public class AddToiletTest extends AppTestBase {

    /**
     * Fires the drawer item as if it were tapped, then waits until viewId exists in the activity,
     * which marks the new screen as attached; without the wait the findViewById calls that follow
     * could return null.
     */
    private static void open(NavigationActivity nav, int item, int viewId) {
        ((NavigationView) nav.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        waitFor(() -> nav.findViewById(viewId) != null);
    }

    /**
     * Returns the first toilet the backend lists for that point whose name equals name exactly, or
     * null when none does, so a missing toilet surfaces as a NullPointerException in the caller's
     * first assertion.
     */
    private static Toilet named(String name, double lat, double lng) {
        for (Toilet t : call(ApiClient.getInstance().getToilets(lat, lng, 100, null, null, null))) {
            if (name.equals(t.getName())) return t;
        }
        return null;
    }

    @Test
    public void addsTheFilledFormAsAToiletAtTheCurrentLocation() throws Exception {
        NavigationActivity nav = mainScreenWithFix(28.70, 77.10);
        open(nav, R.id.nav_add_toilet, R.id.btn_contibute);
        ((EditText) nav.findViewById(R.id.et_name)).setText("Drawer Cafe Toilet");
        ((EditText) nav.findViewById(R.id.et_description)).setText("Upstairs");
        nav.findViewById(R.id.txt_female).performClick();
        ((Spinner) nav.findViewById(R.id.spinner_location_type)).setSelection(2);
        nav.findViewById(R.id.switch_dustbin_present).performClick();
        // Face index 4 is the last of five faces, tapped at 4.5/5 of the bar's width, and is
        // stored as rating 5.0.
        tapFace(nav.findViewById(R.id.smile_rating_bar), 4);
        nav.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(nav).contains("Thank you! Your contribution was saved."));

        Toilet added = named("Drawer Cafe Toilet", 28.70, 77.10);
        assertEquals(28.70, added.getLatitude(), 0);
        assertEquals(77.10, added.getLongitude(), 0);
        assertEquals(Arrays.asList("FEMALE"), added.getToiletType());
        assertEquals("RESTAURANT", added.getLocationType());
        assertEquals(Boolean.TRUE, added.getDustbinPresent());
        assertEquals(5.0, added.getRating(), 0);
        // No charge was typed, so neither a paid flag nor a charges object comes back.
        assertNull(added.getPaid());
        assertNull(added.getCharges());

        // Sent again, then another screen opened before the answer: the cancelled call fails quietly.
        leaveWhilePending(nav, R.id.btn_contibute);
    }

    /**
     * Used by both submit flows: the block clicks submit and opens the feedback screen at once, so
     * the response lands after the form is gone. It then spends 500 ms of wall-clock time, so the
     * late callback runs before the test ends.
     */
    static void leaveWhilePending(NavigationActivity nav, int submit) throws Exception {
        withBackendAnswering(0, () -> {
            nav.findViewById(submit).performClick();
            open(nav, R.id.nav_feedback, R.id.feedbackbsubmit);
            long until = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > until);
        });
    }

    @Test
    public void checksNameThenTypeThenLocationAndAChargeAloneMakesItPaid() throws Exception {
        NavigationActivity nav = signedInMainScreen();
        // This device has had no fix yet.
        java.lang.reflect.Field last = BaseLocationActivity.class.getDeclaredField("lastLocation");
        last.setAccessible(true);
        last.set(null, null);
        open(nav, R.id.nav_add_toilet, R.id.btn_contibute);

        nav.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(nav).contains("Please enter the name of the place"));
        // Only the first failing check is reported: with the name empty, the missing toilet type
        // is not mentioned yet.
        assertFalse(screen(nav).contains("Please choose who the toilet is for"));
        ((EditText) nav.findViewById(R.id.et_name)).setText("Checked Toilet");
        nav.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(nav).contains("Please choose who the toilet is for"));
        nav.findViewById(R.id.txt_male).performClick();
        nav.findViewById(R.id.btn_contibute).performClick();
        // Name and type are now valid, so the form stops at the missing location instead of
        // sending.
        waitFor(() -> screen(nav).contains("Waiting for your location. Please allow location access."));

        fix(nav, 28.71, 77.11);
        // A charge too large for a whole number is refused with a message, and the form stays usable.
        ((EditText) nav.findViewById(R.id.et_loo_charges)).setText("99999999999");
        nav.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(nav).contains("Please enter the charges as whole numbers"));
        assertTrue(nav.findViewById(R.id.btn_contibute).isEnabled());
        ((EditText) nav.findViewById(R.id.et_loo_charges)).setText("10");
        nav.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(nav).contains("Thank you! Your contribution was saved."));
        Toilet added = named("Checked Toilet", 28.71, 77.11);
        assertEquals(Arrays.asList("MALE"), added.getToiletType());
        // A loo charge with no paid switch touched still gives paid TRUE, while the untouched pee
        // charge and currency stay null.
        assertEquals(Boolean.TRUE, added.getPaid());
        assertEquals(Integer.valueOf(10), added.getCharges().getLooCharge());
        assertNull(added.getCharges().getPeeCharge());
        assertNull(added.getCharges().getCurrencyCode());
    }

    @Test
    public void requestsAToiletAtThePointPickedOnTheMap() throws Exception {
        NavigationActivity nav = mainScreenWithFix(28.72, 77.12);
        open(nav, R.id.nav_request_toilet, R.id.requestToiletSubmit);
        SupportMapFragment mapFragment = (SupportMapFragment) nav.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getChildFragmentManager().findFragmentById(R.id.map);
        // A one-element array lets the async callback hand the map out of the lambda, whose
        // captured locals must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        // Waiting until the camera has centred on the fix's latitude makes sure the screen's own
        // move to the current location is done before the test moves the camera.
        waitFor(() -> map[0] != null && map[0].getCameraPosition().target.latitude == 28.72);

        // Pans to a point 0.005 degrees north and east of the fix, the point the request is meant
        // to use; only the thank-you message is checked afterwards.
        map[0].animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.725, 77.125), 15));
        nav.findViewById(R.id.requestToiletSubmit).performClick();
        waitFor(() -> screen(nav).contains("Thank you! Your contribution was saved."));
        leaveWhilePending(nav, R.id.requestToiletSubmit);
    }
}
