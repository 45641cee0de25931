/*
 * Robolectric tests of the Recommend tab, its search box and the banner's turning interval, each
 * run against a stub server started fresh from a data file. The file also holds static helpers
 * that MovieDetailTest imports: fragment lookup, looper settling, second-by-second clock steps,
 * and reading or tapping grid rows. Rows are found by their tv_movie_name text through
 * findViewHolderForAdapterPosition, so only rows the RecyclerView has laid out can be read or
 * tapped. The interval test restarts the server on rewritten copies of the data to check a valid,
 * an unparseable and a missing interval.
 */
package com.cydatia.tlmovie;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.MovieDetailActivity;
import com.cydatia.tlmovie.fragment.DemandFragment;
import com.cydatia.tlmovie.fragment.RecommendFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recommend, search from Recommend, and RequestBanner's interval fallback. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Replaced inside bannerIntervalFallsBackToFourSeconds, so tearDown stops whichever server was
     * started last.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------ helpers for the VOD tests

    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> c) {
        // Returns the first attached fragment of the class; isInstance means subclasses match too.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        // The failure names the missing fragment's simple name.
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Runs the looper (answers, layout passes) for a while. */
    static void settle() throws Exception {
        // A condition that never holds makes waitFor spend its full 300 ms; advance(0) then moves
        // the clock by zero seconds.
        AppDriver.waitFor(() -> false, 300);
        AppDriver.advance(0);
    }

    /** Lets the app clock run second by second, so timers that re-post each second all run. */
    static void seconds(int n) {
        // For example seconds(5) makes five separate advance(1) calls rather than one five-second
        // step.
        for (int i = 0; i < n; i++) {
            AppDriver.advance(1);
        }
    }

    /** Titles (tv_movie_name) of the rows the grid has laid out, in order. */
    static List<String> shown(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A null holder means the row is not laid out; such rows are skipped, so the list can
            // be shorter than the adapter's item count.
            TextView tv = h == null ? null : (TextView) h.itemView.findViewById(R.id.tv_movie_name);
            if (tv != null) {
                names.add(tv.getText().toString());
            }
        }
        return names;
    }

    /** Taps the grid row showing this title. */
    static void tap(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView tv = h == null ? null : (TextView) h.itemView.findViewById(R.id.tv_movie_name);
            // contentEquals compares against the CharSequence directly, so styled text still
            // matches by its characters.
            if (tv != null && name.contentEquals(tv.getText())) {
                h.itemView.performClick();
                return;
            }
        }
        // The visible rows are included so a failing tap shows what the grid held.
        throw new AssertionError(name + " not shown in " + shown(rv));
    }

    /** Writes a copy of the test data with the banner interval replaced (null: left out). */
    static String dataWithInterval(String interval) throws Exception {
        // Reads the whole AppDriver.DATA file as UTF-8 JSON; it must contain a "banner" object for
        // the remove below to work.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(AppDriver.DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject banner = data.getAsJsonObject("banner");
        banner.remove("interval");
        // The value is added as a JSON string, so "7" becomes "interval":"7"; with null the key
        // stays removed.
        if (interval != null) {
            banner.addProperty("interval", interval);
        }
        // A temp file removed when the JVM exits; its path goes straight to AppDriver.startServer.
        File f = File.createTempFile("data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    private static ViewPager bannerPages(Activity home) {
        Banner banner = home.findViewById(R.id.banner_home);
        // Relies on the Banner's first child being its ViewPager; the cast fails otherwise.
        return (ViewPager) banner.getChildAt(0);
    }

    // ------------------------------------------------------------ tests

    @Test
    public void recommendShowsBannerAndTitlesAndOpensDetail() throws Exception {
        HomeActivity home = AppDriver.openHome();
        RecommendFragment recommend = fragment(home, RecommendFragment.class);
        RecyclerView rv = recommend.getView().findViewById(R.id.rv_recommend);
        // The result is not asserted; a timeout shows up in the assertEquals on the row list
        // below.
        AppDriver.waitFor(() -> shown(rv).size() == 3 && home.findViewById(R.id.banner_home) != null, 5000);
        assertEquals(Arrays.asList("Series Three", "Film 01", "Film 02"), shown(rv));

        // The banner shows the two images and turns every 4 s (the data's interval).
        ViewPager pages = bannerPages(home);
        // Two pages for the two banner images, starting at page 0.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // With the 4 s interval, 3 s leave page 0 showing and one more second turns to page 1.
        AppDriver.advance(3);
        assertEquals(0, pages.getCurrentItem());
        AppDriver.advance(1);
        assertEquals(1, pages.getCurrentItem());

        // Pull to refresh reloads the grid and stops the spinner; the banner header stays one.
        SwipeRefreshLayout srl = recommend.getView().findViewById(R.id.spl_recommend);
        // Calls the refresh listener directly instead of simulating a swipe; the spinner must be
        // on at once and off once the reload answers.
        recommend.onRefresh();
        assertTrue(srl.isRefreshing());
        assertTrue(AppDriver.waitFor(() -> !srl.isRefreshing(), 5000));
        settle();
        assertEquals(Arrays.asList("Series Three", "Film 01", "Film 02"), shown(rv));
        // Counts the children two levels above banner_home; it is still 2 after the reload.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.banner_home).getParent().getParent()).getChildCount());

        tap(rv, "Film 01");
        Activity detail = AppDriver.awaitNext(3000);
        assertTrue(String.valueOf(detail), detail instanceof MovieDetailActivity);
        assertEquals("Film 01", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchFromRecommendShowsMatchesOnDemand() throws Exception {
        HomeActivity home = AppDriver.openHome();
        RecommendFragment recommend = fragment(home, RecommendFragment.class);
        ViewPager pager = home.findViewById(R.id.view_pager);
        EditText box = recommend.getView().findViewById(R.id.ed_search);
        View icon = recommend.getView().findViewById(R.id.ifv_search);
        // Lets Home's first answers arrive before the search clicks.
        settle();

        // Empty input does nothing.
        icon.performClick();
        settle();
        // With an empty box the pager stays on page 0.
        assertEquals(0, pager.getCurrentItem());

        box.setText("Film 1");
        icon.performClick();
        settle();
        // A non-empty query moves Home's pager to page 2, where DemandFragment's list is read.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView rv = fragment(home, DemandFragment.class).getView().findViewById(R.id.rv_movie);
        assertTrue(AppDriver.waitFor(() -> shown(rv).size() > 0, 5000));
        // "Film 1" matches Film 10..19 (newest first): ten rows and the load-more footer.
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("Film 19", shown(rv).get(0));
        for (String n : shown(rv)) {
            assertTrue(n, n.startsWith("Film 1"));
        }
    }

    @Test
    public void bannerIntervalFallsBackToFourSeconds() throws Exception {
        // Three cases: a valid "7", an unparseable "abc" and a missing key; each restarts the
        // server on a rewritten data copy and opens Home again.
        for (String interval : new String[]{"7", "abc", null}) {
            server.stop();
            server = AppDriver.startServer(dataWithInterval(interval));
            HomeActivity home = AppDriver.openHome();
            AppDriver.waitFor(() -> home.findViewById(R.id.banner_home) != null, 5000);
            ViewPager pages = bannerPages(home);
            // For example "7" turns after 7 s, while "abc" and null fall back to 4 s; the page
            // must still be 0 after turn - 1 seconds and 1 after one more.
            int turn = interval == null || interval.equals("abc") ? 4 : 7;
            AppDriver.advance(turn - 1);
            // The interval is the failure message, so a failing case names itself (null prints as
            // null).
            assertEquals(interval, 0, pages.getCurrentItem());
            AppDriver.advance(1);
            assertEquals(interval, 1, pages.getCurrentItem());
        }
    }
}
