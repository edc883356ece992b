/*
 * Tests for the toilet detail screen, built on NearbyFilterTest's helpers for adding toilets,
 * starting the main screen at a location and reading its list and markers. The first test reaches
 * the detail screen through a real tap on a laid-out list row. It then checks the header texts,
 * rating, charges, type-icon tints, detail map markers and the directions intent, and finally
 * opens a second screen to show that tints belong to each toilet. The second test opens the screen
 * straight from an intent for a toilet with no charges, ratings or reports, and times the price
 * tooltip on the main looper clock.
 */
package com.priverel.indiantoiletfinder.map;

import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.add;
import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.list;
import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.listed;
import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.mainScreen;
import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.maps;
import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.markers;
import static com.priverel.indiantoiletfinder.map.NearbyFilterTest.toilet;
import static com.priverel.indiantoiletfinder.toilet.ToiletDetailJobsTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.address.Address;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Job 7: the detail screen of a toilet, opened from the map's toilet list. */
public class ToiletDetailTest extends AppTestBase {

    static String shown(View view) {
        // Joins every text under the view with "|", in the order texts() gives them.
        return String.join("|", texts(view));
    }

    /** The tint set on the icon's drawable, null when it has none. */
    static Integer tint(ImageView icon) throws Exception {
        // The tint is read from the drawable's constant state through the declared field "mTint";
        // getDeclaredField throws NoSuchFieldException if that state's class has no such field.
        Drawable.ConstantState state = icon.getDrawable().getConstantState();
        Field tint = state.getClass().getDeclaredField("mTint");
        tint.setAccessible(true);
        ColorStateList colors = (ColorStateList) tint.get(state);
        // Null means no tint list was set; otherwise its default colour is returned.
        return colors == null ? null : colors.getDefaultColor();
    }

    @Test
    public void listRowOpensTheDetailsWithChargesReportsMapAndDirections() throws Exception {
        Toilet.Charges charges = new Toilet.Charges().setPeeCharge(5).setLooCharge(10).setCurrencyCode("INR");
        Address address = new Address();
        address.raw = "Station Road, Igatpuri";
        // Added by "u2", 0.002° north of where the device will be, with male and handicap types.
        Toilet toilet = add("u2", toilet("Station Road Toilet", 19.402, 19.4, "TRAIN_STATION", true, "MALE", "HANDICAP")
                .setCharges(charges).setAddress(address));
        Review review = new Review();
        review.setRating(4);
        // One rating of 4 and two non-existence reports give the rating bar its 4.0 and the header
        // "2 people reported Non Existence".
        call(ApiClient.getInstance().addToiletReview(toilet.getId(), review));
        call(ApiClient.getInstance().reportNonExistentToilet(toilet.getId()));
        call(ApiClient.getInstance().reportNonExistentToilet(toilet.getId()));

        NavigationActivity nav = mainScreen(19.4, 19.4);
        listed(nav, 1);
        // Opens the bottom-sheet list so a real row gets laid out and can be tapped, unlike
        // listed(), which binds detached holders.
        maps(nav).getView().findViewById(R.id.show_list).performClick();
        RecyclerView list = list(nav);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ToiletDetailActivity detail = Robolectric.buildActivity(ToiletDetailActivity.class,
                shadowOf(nav).getNextStartedActivity()).setup().get();

        // The name view's parent holds the whole header; 0.002° of latitude from the device shows
        // as "221.4 m away".
        assertEquals("Train Station|Station Road Toilet|Station Road, Igatpuri|. 221.4 m away|"
                + "2 people reported Non Existence", shown((View) detail.findViewById(R.id.txt_toilet_name).getParent()));
        assertEquals(4.0f, ((RatingBar) detail.findViewById(R.id.txt_current_rating)).getRating(), 0);
        assertEquals("Pee: INR 5", shown(detail.findViewById(R.id.pee_charges)));
        assertEquals("Loo: INR 10", shown(detail.findViewById(R.id.loo_charges)));
        // Both charges are known, so the info icon for an unknown price stays hidden.
        assertTrue(!detail.findViewById(R.id.charges_info).isShown());
        int selected = detail.getColor(R.color.seleted_location_type);
        // MALE lights male_type and HANDICAP lights disabled_type with the selected colour;
        // female_type keeps no tint.
        assertEquals(Integer.valueOf(selected), tint(detail.findViewById(R.id.male_type)));
        assertEquals(Integer.valueOf(selected), tint(detail.findViewById(R.id.disabled_type)));
        assertNull(tint(detail.findViewById(R.id.female_type)));

        List<Marker> markers = markers((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.detail_map));
        assertEquals(2, markers.size());
        // The detail map shows the device's position first and the toilet second.
        assertEquals("Current Location", markers.get(0).getTitle());
        assertEquals(19.402, markers.get(1).getPosition().latitude, 0);

        detail.findViewById(R.id.direction_fab).performClick();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The directions link starts at the device (19.4,19.4) and ends at the toilet
        // (19.402,19.4).
        assertEquals("http://maps.google.com/maps?saddr=19.4,19.4&daddr=19.402,19.4", directions.getDataString());

        // A later screen tints only its own toilet's types.
        Toilet female = add("u1", toilet("Ladies Toilet", 19.401, 19.4, "OTHERS", null, "FEMALE"));
        ToiletDetailActivity second = Robolectric.buildActivity(ToiletDetailActivity.class,
                new Intent(nav, ToiletDetailActivity.class).putExtra("ToiletListItem", Parcels.wrap(female))).setup().get();
        assertNull(tint(second.findViewById(R.id.male_type)));
        assertEquals(Integer.valueOf(selected), tint(second.findViewById(R.id.female_type)));
    }

    @Test
    public void unknownChargesShowNotAvailableWithATooltipAndNoRatingOrReports() {
        // No charges are set and no ratings or reports are added for this toilet.
        Toilet toilet = add("u1", toilet("Unpriced Toilet", 19.30, 19.30, "OTHERS", null, "FEMALE"));
        NavigationActivity nav = mainScreen(19.30, 19.30);
        Intent intent = new Intent(nav, ToiletDetailActivity.class).putExtra("ToiletListItem", Parcels.wrap(toilet));
        ToiletDetailActivity detail = Robolectric.buildActivity(ToiletDetailActivity.class, intent).setup().get();

        // With no charges each label shows two spaces before N/A.
        assertEquals("Pee:  N/A", shown(detail.findViewById(R.id.pee_charges)));
        assertEquals("Loo:  N/A", shown(detail.findViewById(R.id.loo_charges)));
        assertTrue(!detail.findViewById(R.id.txt_non_existence).isShown());
        assertTrue(!detail.findViewById(R.id.txt_current_rating).isShown());

        View decor = detail.getWindow().getDecorView();
        detail.findViewById(R.id.charges_info).performClick();
        // 400 ms on the main looper clock is enough for the tooltip to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(texts(decor).contains("The price is not known yet"));
        // Four seconds more and the tooltip has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(!texts(decor).contains("The price is not known yet"));
    }
}
