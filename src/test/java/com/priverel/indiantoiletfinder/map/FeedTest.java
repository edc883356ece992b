/*
 * Robolectric tests of the news tab of the main screen, run against the stub backend. They cover
 * the list order with its ad row, opening an article, the placeholder picture for a recycled row,
 * the empty adapter, the ad loaded again after a stop, the notice shown for a saved language with
 * no news, and the error view with its retry, where a backend that is down and a 500 status both
 * count as failures while a request cancelled by a stop does not. Helpers find the FeedFragment
 * among the home fragment's children and join a view's visible texts with "|".
 */
package com.priverel.indiantoiletfinder.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.adapters.FeedAdapter;
import com.priverel.indiantoiletfinder.stub.StubBackend;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;
import com.priverel.indiantoiletfinder.ui.fragments.FeedFragment;
import com.priverel.indiantoiletfinder.ui.fragments.HomeFragment;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.ArrayList;

/** Job 6: the news tab of the home screen. */
public class FeedTest extends AppTestBase {

    /** The main screen with its second tab, the news, tapped. */
    static View newsTab() {
        // setup() drives the activity through create, start and resume.
        return newsTab(Robolectric.buildActivity(NavigationActivity.class).setup());
    }

    /**
     * Selecting tab 1 and idling the main looper once gives the home fragment time to create the
     * news page before its child fragments are searched.
     */
    static View newsTab(ActivityController<NavigationActivity> controller) {
        NavigationActivity nav = controller.get();
        HomeFragment home = (HomeFragment) nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> true);
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof FeedFragment) return fragment.getView();
        }
        throw new AssertionError("no news page");
    }

    /**
     * Joining the texts with "|" lets startsWith check both the order and the boundaries of the
     * title and the summary.
     */
    static String shown(View feed) {
        return String.join("|", texts(feed));
    }

    /**
     * Counts the analytics log lines that report an ad loaded with success, so the value goes from
     * 1 to 2 once the ad is loaded again after a restart.
     */
    static long adsLoaded() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.contains("AppNextAdsLoading=success")).count();
    }

    @Test
    public void newsTabListsTheNewsWithAnAdRowAndOpensTheArticle() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        View feed = newsTab(controller);
        RecyclerView list = feed.findViewById(R.id.feeds_recycler);
        // The ad text is waited for first, since the news rows are checked only once it is shown.
        waitFor(() -> shown(feed).contains("Sample ad"));
        assertTrue(shown(feed), shown(feed).startsWith("More public toilets for the city centre|"
                + "The municipal council plans twenty new toilet blocks around the central markets this year.|"));
        // Four adapter items, the ad row among them, with the ad at position 1.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(!feed.findViewById(R.id.warning_text).isShown());

        // The row after the ad is the second article.
        list.scrollToPosition(2);
        // Position 2 may not be laid out yet, so the test waits until a holder for it exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Why clean toilets matter for health", texts(row).get(0));
        row.findViewById(R.id.read_more).performClick();
        // The read-more click starts an activity that carries the article's URL in its "url"
        // extra, read here from the application shadow.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://news.example.org/clean-toilets-health", article.getStringExtra("url"));

        // A recycled row that showed another article's picture: this article has none.
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ImageView picture = recycled.itemView.findViewById(R.id.item_feed_image);
        picture.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        list.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(R.drawable.default_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // No news at all, and no ad: the list holds the one row that says so.
        FeedAdapter empty = new FeedAdapter(list.getContext(), new ArrayList<>(), new ArrayList<>());
        // Even with no news and no ad, the adapter reports one item, which is the row that says
        // so.
        assertEquals(1, empty.getItemCount());
        assertEquals("No news yet", shown(empty.createViewHolder(list, empty.getItemViewType(0)).itemView));

        // Back from the article: the ad destroyed when the screen stopped gives way to a new one.
        controller.pause().stop().restart().start().resume();
        // A full pause, stop, restart pass must load a second ad and show it again.
        waitFor(() -> adsLoaded() == 2 && shown(feed).contains("Sample ad"));
    }

    @Test
    public void noNewsInTheSavedLanguageShowsANoticeOverTheEnglishNews() {
        // The language is saved before the activity is built, so the screen reads it when it is
        // created.
        PrefUtils.setSavedLocale(RuntimeEnvironment.getApplication(), "ta");
        View feed = newsTab();
        waitFor(() -> shown(feed).contains("Sample ad"));
        View notice = feed.findViewById(R.id.warning_text);
        assertTrue(notice.isShown());
        assertEquals("No news in your language yet", ((TextView) notice).getText().toString());
        assertTrue(shown(feed).startsWith("More public toilets for the city centre|"));
        feed.findViewById(R.id.close_message).performClick();
        assertTrue(!notice.isShown());
    }

    @Test
    public void feedFailureShowsTheErrorViewWhoseRetryLoadsTheNews() throws Exception {
        // The port is read first so that the backend can be started again at the same base URL.
        int port = URI.create(System.getProperty("toilet.api.baseUrl")).getPort();
        // The backend is down for the first request: it is started again on the same port.
        StubBackend.stop();
        View feed;
        try {
            View page = newsTab();
            // The error view may not exist until the failure is shown, so it is checked for null
            // first.
            waitFor(() -> page.findViewById(R.id.errorView) != null && page.findViewById(R.id.errorView).isShown());
            feed = page;
        } finally {
            // The backend is started again even when the wait times out, so the tests that follow
            // still have it.
            StubBackend.start(port);
        }
        assertTrue(shown(feed).contains("Retry"));
        assertTrue(!feed.findViewById(R.id.progress_bar).isShown());

        // An error status is a failure too.
        withBackendAnswering(500, () -> {
            feed.findViewById(R.id.errorView).performClick();
            waitFor(() -> feed.findViewById(R.id.errorView).isShown());
        });

        feed.findViewById(R.id.errorView).performClick();
        // The progress bar is checked at once after the click, before any answer comes back.
        assertTrue(feed.findViewById(R.id.progress_bar).isShown());
        waitFor(() -> shown(feed).contains("More public toilets for the city centre"));
        assertTrue(!feed.findViewById(R.id.errorView).isShown());

        // A stop while the news load cancels them, which is no error: they load again on return.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class);
        View[] page = new View[1];
        // Status 0 gives a server that never answers, so the request is still pending when the
        // stop cancels it.
        withBackendAnswering(0, () -> {
            page[0] = newsTab(controller.setup());
            controller.pause().stop();
            waitFor(() -> true);
        });
        controller.restart().start().resume();
        waitFor(() -> shown(page[0]).contains("More public toilets for the city centre"));
        // A null error view shows that the cancellation never built the error view.
        assertTrue(page[0].findViewById(R.id.errorView) == null);
    }
}
