/*
 * Opens the toilet detail screen the way the toilet list does, with a toilet just created through
 * the backend, and checks review paging, adding a review, the two reports and editing. Its static
 * helpers also serve AddToiletTest: signedInMainScreen and mainScreenWithFix prepare a signed-in
 * main screen with a location fix, and call runs a backend request synchronously. screen flattens
 * the visible texts into one string for contains checks, and next builds the activity that the
 * last click started. openDetail and open store the created toilet and the detail screen's
 * controller in fields that later steps of each test reuse.
 */
package com.priverel.indiantoiletfinder.toilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.hsalf.smilerating.SmileRating;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.stub.StubBackend;
import com.priverel.indiantoiletfinder.ui.activity.AddReviewActivity;
import com.priverel.indiantoiletfinder.ui.activity.MoreReviewActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletEditActivity;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8-11 on the toilet detail screen, opened as the toilet list opens it, as user u1. */
public class ToiletDetailJobsTest extends AppTestBase {

    // Away from the data file's toilets, so the toilets added here stay out of other tests' lists.
    static final double LAT = 28.55, LNG = 77.30;

    /** Signs in as u1 and gives the main screen a location fix, as the device would. */
    public static NavigationActivity mainScreenWithFix(double lat, double lng) {
        NavigationActivity nav = signedInMainScreen();
        fix(nav, lat, lng);
        return nav;
    }

    /**
     * Saves user u1 in preferences and grants both location permissions before the activity is
     * built, so both are already in place while setup() runs create, start and resume.
     */
    static NavigationActivity signedInMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.id = "u1";
        user.email = "asha.verma@example.com";
        PrefUtils.saveUser(app, user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    /**
     * Hands the fix to the shadow LocationManager's listeners, then waits until the main screen
     * reports it; comparing the latitude exactly works because the same double is passed through
     * unchanged.
     */
    public static void fix(NavigationActivity nav, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) nav.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> nav.getLastLocation() != null && nav.getLastLocation().getLatitude() == lat);
    }

    /**
     * Runs the request on the calling thread and returns the body, which Retrofit leaves null for
     * an unsuccessful status; an IOException is rethrown unchecked so callers and lambdas need not
     * declare it.
     */
    public static <T> T call(retrofit2.Call<T> call) {
        try {
            return call.execute().body();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A toilet of this test's own, added through the backend near the fix. */
    static Toilet newToilet(String name) {
        // 0.001 degrees of latitude puts the toilet about 111 m north of LAT, near enough for
        // fetch, which lists around LAT and LNG, to find it.
        Toilet toilet = new Toilet().setName(name).setLocationType("HOTEL")
                .setToiletType(new ArrayList<>(Arrays.asList("MALE"))).setLatitude(LAT + 0.001).setLongitude(LNG);
        return call(ApiClient.getInstance().addToilet(toilet));
    }

    /**
     * Lists the backend's toilets around LAT and LNG and picks the one with this id; an absent id
     * fails the test with an AssertionError that names it.
     */
    static Toilet fetch(String id) {
        for (Toilet t : call(ApiClient.getInstance().getToilets(LAT, LNG, 5000, null, null, null))) {
            if (t.getId().equals(id)) return t;
        }
        throw new AssertionError("no toilet " + id);
    }

    /**
     * Joins every text under the window's root view with a | separator, so a test can match one
     * text followed by the next, as with review 11| below.
     */
    static String screen(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    /**
     * Consumes the next started intent, checks that it targets type, and builds that activity from
     * the same intent so its extras arrive as sent.
     */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The current test's toilet; JUnit creates a fresh instance for each test method, so it never
     * carries over between tests.
     */
    private Toilet toilet;
    /**
     * Kept so later steps can recreate or destroy the very detail screen that open built.
     */
    private ActivityController<ToiletDetailActivity> controller;

    /** The main screen with a fix, then the detail screen of a new toilet with that many reviews. */
    private ToiletDetailActivity openDetail(String name, int reviews) {
        NavigationActivity nav = mainScreenWithFix(LAT, LNG);
        toilet = newToilet(name);
        // Reviews are added in order as review 0 to review n-1, each rated 3.
        for (int i = 0; i < reviews; i++) {
            Review review = new Review();
            review.setDescription("review " + i);
            review.setRating(3);
            call(ApiClient.getInstance().addToiletReview(toilet.getId(), review));
        }
        return open(toilet);
    }

    private ToiletDetailActivity open(Toilet toilet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToiletDetailActivity.class);
        // The toilet is passed as a Parceler wrapper under the ToiletListItem key.
        intent.putExtra("ToiletListItem", Parcels.wrap(toilet));
        controller = Robolectric.buildActivity(ToiletDetailActivity.class, intent).setup();
        return controller.get();
    }

    static void tapFace(SmileRating rating, int face) {
        // Splits the bar into five equal parts and taps the centre of part face, counted from 0:
        // with width 500 and face 3, x = 500 * 3.5 / 5 = 350, inside 300 to 400.
        float x = rating.getWidth() * (face + 0.5f) / 5;
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void reviewsShowFirstTwoAndViewMorePagesOnToAnEmptyPage() {
        ToiletDetailActivity detail = openDetail("Paged Reviews Toilet", 12);
        View viewMore = detail.findViewById(R.id.btn_view_more);
        waitFor(() -> viewMore.getVisibility() == View.VISIBLE);
        RecyclerView shown = detail.findViewById(R.id.review_recycler);
        // Of the 12 reviews the detail screen shows only 2 and offers the view-more button for the
        // rest.
        assertEquals(2, shown.getAdapter().getItemCount());
        // Review 11, the last one added, is among them and followed by another text; the whole
        // screen text is the failure message for diagnosis.
        assertTrue(screen(detail), screen(detail).contains("review 11|"));

        viewMore.performClick();
        // Peeked, not consumed, so next can still take it and the same intent can be reused below
        // for an unknown toilet.
        Intent opened = shadowOf(detail).peekNextStartedActivity();
        MoreReviewActivity more = next(detail, MoreReviewActivity.class);
        RecyclerView list = more.findViewById(R.id.review_recycler);
        // The first page holds 10 of the 12 reviews; one more load brings the remaining 2, and a
        // further load finds none, shows a toast and hides the button.
        assertEquals(10, list.getAdapter().getItemCount());
        // A recycled row that showed another reviewer's picture: this reviewer has none.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        ImageView picture = row.itemView.findViewById(R.id.user_pic);
        picture.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(R.drawable.user_default_pic, shadowOf(picture.getDrawable()).getCreatedFromResId());
        View loadMore = more.findViewById(R.id.load_more_button);
        loadMore.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        loadMore.performClick();
        waitFor(() -> "No more reviews".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, loadMore.getVisibility());

        // An error status, for a toilet the backend does not know, ends the loading with a message.
        Activity unknown = Robolectric.buildActivity(MoreReviewActivity.class, opened.putExtra("toiletId", "no-such-toilet")).setup().get();
        unknown.findViewById(R.id.load_more_button).performClick();
        waitFor(() -> "Could not get the reviews".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the spinner is hidden but the load button stays visible, so the user
        // can try again.
        assertEquals(View.GONE, unknown.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.load_more_button).getVisibility());

        // The detail screen turned: its restored reviews keep the view-more button.
        ToiletDetailActivity turned = controller.recreate().get();
        assertEquals(View.VISIBLE, turned.findViewById(R.id.btn_view_more).getVisibility());
    }

    @Test
    public void ratePanelOpensReviewFormWhichNeedsAnOverallRatingThenAddsTheReview() throws Exception {
        ToiletDetailActivity detail = openDetail("Reviewed Toilet", 0);
        detail.findViewById(R.id.btn_submit_feedback).performClick();
        AddReviewActivity form = next(detail, AddReviewActivity.class);

        // Submitting with no overall face chosen must be refused before anything is sent.
        form.findViewById(R.id.btn_submit_review).performClick();
        waitFor(() -> screen(form).contains("Please give an overall rating"));

        // Face 1 gives cleanliness 2.0 and face 3 gives overall rating 4.0, as asserted below.
        tapFace(form.findViewById(R.id.options_cleanliness), 1);
        form.findViewById(R.id.option_water_avail).performClick();
        form.findViewById(R.id.option_doors_lock_avail).performClick();
        tapFace(form.findViewById(R.id.options_overall_rating), 3);
        form.findViewById(R.id.btn_submit_review).performClick();
        waitFor(() -> screen(form).contains("Thank you for your review"));

        List<Review> reviews = call(ApiClient.getInstance().getToiletReviews(toilet.getId(), 10, 0));
        assertEquals(1, reviews.size());
        Review review = reviews.get(0);
        assertEquals(4.0, review.getRating(), 0);
        assertEquals(2.0, review.getCleanlinessRating(), 0);
        assertEquals(Boolean.TRUE, review.waterAvailable);
        assertEquals(Boolean.TRUE, review.doorLocks);
        assertEquals("u1", review.getReviewedBy().getId());
        // A successful submit resets the overall bar to 0, which is why the failure step below
        // taps it again.
        assertEquals(0, ((SmileRating) form.findViewById(R.id.options_overall_rating)).getRating());
        assertEquals(1, fetch(toilet.getId()).noOfRating);

        // With no network the failure is shown, not dropped.
        tapFace(form.findViewById(R.id.options_overall_rating), 3);
        // The stub's port is read from the configured base URL so it can restart on the same port;
        // the finally restarts it even if the wait fails, keeping the backend up for later tests.
        int port = URI.create(System.getProperty("toilet.api.baseUrl")).getPort();
        StubBackend.stop();
        try {
            form.findViewById(R.id.btn_submit_review).performClick();
            waitFor(() -> screen(form).contains("Could not submit your review"));
        } finally {
            StubBackend.start(port);
        }
    }

    @Test
    public void reportsNonExistenceAndRequestsCleaning() {
        ToiletDetailActivity detail = openDetail("Reported Toilet", 0);
        detail.findViewById(R.id.btn_existence).performClick();
        waitFor(() -> screen(detail).contains("Your request was submitted"));
        assertEquals(1, fetch(toilet.getId()).noOfNonExistentReported);

        detail.findViewById(R.id.btn_request_cleaning).performClick();
        // No message is checked for cleaning, so the test polls the backend's count instead.
        waitFor(() -> fetch(toilet.getId()).noOfCleaningRequest == 1);

        // Tapped twice, then closed before the answers arrive: they fail quietly after detach.
        detail.findViewById(R.id.btn_existence).performClick();
        detail.findViewById(R.id.btn_existence).performClick();
        // Destroys the screen while both calls are still outstanding; the wall-clock wait gives
        // their answers time to arrive after detach.
        controller.pause().stop().destroy();
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);

        // A toilet the server does not know: the reviews show the error view and both reports fail.
        ToiletDetailActivity unknown = open(toilet.setId("no-such-toilet"));
        waitFor(() -> screen(unknown).contains("Retry"));
        assertEquals(View.GONE, unknown.findViewById(R.id.progress_bar).getVisibility());
        unknown.findViewById(R.id.btn_existence).performClick();
        waitFor(() -> screen(unknown).contains("Could not submit your request"));
        unknown.findViewById(R.id.btn_request_cleaning).performClick();
        // The cleaning failure is detected through the requestCleaningFailure event logged under
        // the analytics tag rather than through screen text.
        waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("requestCleaningFailure")));
        assertTrue(!screen(unknown).contains("Your request was submitted"));
    }

    @Test
    public void editButtonOpensTheFilledFormAndSavesTheChanges() {
        ToiletDetailActivity detail = openDetail("Toilet Before Edit", 0);
        detail.findViewById(R.id.btn_edit_toilet).performClick();
        ToiletEditActivity edit = next(detail, ToiletEditActivity.class);

        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("Toilet Before Edit", name.getText().toString());
        // The form starts filled from the toilet made by newToilet, with location type HOTEL and
        // type MALE.
        assertEquals("HOTEL", ((Spinner) edit.findViewById(R.id.spinner_location_type)).getSelectedItem());
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox_male)).isChecked());

        name.setText("Toilet After Edit");
        // Adding FEMALE keeps MALE, which gives both types in that order.
        edit.findViewById(R.id.txt_female).performClick();
        // A charge too large for a whole number is refused with a message, and the form stays usable.
        ((EditText) edit.findViewById(R.id.et_pee_charges)).setText("99999999999");
        edit.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(edit).contains("Please enter the charges as whole numbers"));
        assertTrue(edit.findViewById(R.id.btn_contibute).isEnabled());
        ((EditText) edit.findViewById(R.id.et_pee_charges)).setText("3");
        edit.findViewById(R.id.btn_contibute).performClick();
        waitFor(() -> screen(edit).contains("Thank you! Your contribution was saved."));

        Toilet saved = fetch(toilet.getId());
        assertEquals("Toilet After Edit", saved.getName());
        assertEquals(Arrays.asList("MALE", "FEMALE"), saved.getToiletType());
        assertEquals("HOTEL", saved.getLocationType());
        // A pee charge alone makes the toilet paid, as a loo charge does in AddToiletTest.
        assertEquals(Boolean.TRUE, saved.getPaid());
        assertEquals(Integer.valueOf(3), saved.getCharges().getPeeCharge());
    }

}
