/*
 * Robolectric tests for Home's Demand tab, run against a StubServer started before each test and
 * stopped after it. openDemand logs in, moves Home's pager to page 2 and waits for the movie grid.
 * Tests then tap type tabs, scroll to the load-more footer, run the search box's IME action and
 * pick tags in the filter popup. They check the grid's titles through RecommendTest.shown and the
 * choices stored in SpUtils. One test points the app at a closed port to make load-more fail;
 * another installs a server subclass that calls every user VIP.
 */
package com.cydatia.tlmovie;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.MovieDetailActivity;
import com.cydatia.tlmovie.fragment.DemandFragment;
import com.cydatia.tlmovie.utils.SpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import tlmovie.server.StubServer;

import static com.cydatia.tlmovie.AppDriver.openHome;
import static com.cydatia.tlmovie.RecommendTest.settle;
import static com.cydatia.tlmovie.RecommendTest.shown;
import static com.cydatia.tlmovie.RecommendTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Demand, the search key on Demand, the filter panel, RequestDemand's paging and the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {

    /**
     * Shared by the helpers; grid holds the movies, and types holds the type tabs above it.
     */
    private StubServer server;
    private HomeActivity home;
    private RecyclerView grid;
    private RecyclerView types;

    /**
     * A new server for each test, with the app's database singletons reset by startServer.
     */
    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, swipes to the Demand tab and waits for its first page. */
    private DemandFragment openDemand() throws Exception {
        home = openHome();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Fragments are found through RecommendTest.fragment once the pager has moved.
        DemandFragment demand = RecommendTest.fragment(home, DemandFragment.class);
        grid = demand.getView().findViewById(R.id.rv_movie);
        types = demand.getView().findViewById(R.id.rv_movie_type);
        // Fails if no title shows within 5 seconds; settle then lets the layout finish.
        assertTrue(AppDriver.waitFor(() -> shown(grid).size() > 0, 5000));
        settle();
        return demand;
    }

    /**
     * Scrolls to the tab first, so its row is laid out and its view holder is not null when
     * clicked.
     */
    private void tapType(int position) throws Exception {
        types.scrollToPosition(position);
        settle();
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Scrolls the grid to its last row (the load-more footer) and lets it load. */
    private String scrollToEnd() throws Exception {
        // The first scroll can trigger load-more, which grows the adapter, so a second scroll
        // after settling reaches the new last row.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        settle();
        settle();
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        settle();
        RecyclerView.ViewHolder footer = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        // The footer's text when the footer is a TextView, else ""; this is compared against "No
        // more".
        return footer.itemView instanceof TextView ? ((TextView) footer.itemView).getText().toString() : "";
    }

    /**
     * Depth-first search of v and its children for a TextView whose text equals text exactly.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void demandPagesToTheEndSwitchesTypesAndOpensDetail() throws Exception {
        DemandFragment demand = openDemand();
        // Category 1 newest first, 20 a page: 20 rows + footer.
        assertEquals("Film 22", shown(grid).get(0));
        // A full first page of 20 movies plus the footer row gives 21 rows.
        assertEquals(21, grid.getAdapter().getItemCount());
        // Load more brings page 2 (Film 02, Film 01); then the end: no more pages.
        scrollToEnd();
        // Page 2 adds two movies: 21 + 2 = 23 rows.
        assertEquals(23, grid.getAdapter().getItemCount());
        assertTrue(shown(grid).contains("Film 01"));
        // At the end another scroll adds nothing and the footer reads "No more".
        assertEquals("No more", scrollToEnd());
        assertEquals(23, grid.getAdapter().getItemCount());

        // The teleplay tab lists category 2 only.
        tapType(1);
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Collections.singletonList("Series Three")), 5000));

        // The keyboard search key on Demand's box: empty input lists every non-VIP category,
        // newest first, with no type tab highlighted; words search all categories.
        EditText box = demand.mEdSearch;
        // The box is empty at this point, which lists all non-VIP categories mixed, newest first.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> shown(grid).size() > 3
                && shown(grid).subList(0, 4).equals(Arrays.asList("Film 22", "Film 21", "Series Three", "Film 20")), 5000));
        // Only laid-out tabs are checked; none of them may show the indicator.
        for (int i = 0; i < types.getChildCount(); i++) {
            assertTrue(types.getChildAt(i).findViewById(R.id.ifv_indicator).getVisibility() != View.VISIBLE);
        }
        // The words may contain "&" and still match the title.
        box.setText("& Jerry");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Collections.singletonList("Tom & Jerry")), 5000));
        box.setText("Film 2");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Arrays.asList("Film 22", "Film 21", "Film 20")), 5000));

        // Tapping a title stores it in SpUtils and opens MovieDetailActivity; Film 21 has id 21.
        tap(grid, "Film 21");
        assertTrue(AppDriver.awaitNext(3000) instanceof MovieDetailActivity);
        assertEquals(21, SpUtils.getMovie(home).getMovieId());
    }

    @Test
    public void failedLoadMoreThenRefreshStartsAgainAtPageOne() throws Exception {
        DemandFragment demand = openDemand();
        String url = server.url();
        // Port 0 picks a free port that closes again when the try block ends, so the app's
        // requests fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("tlmovie.server", "http://127.0.0.1:" + s.getLocalPort());
        }
        scrollToEnd();
        // The failed load-more keeps the 20 rows and the footer; no page is added.
        assertEquals(21, grid.getAdapter().getItemCount());
        // Pull to refresh once the server answers again: page 1, then load more brings page 2.
        System.setProperty("tlmovie.server", url);
        // onRefresh is called directly instead of swiping; the page count must start over, so
        // load-more brings page 2 again.
        demand.onRefresh();
        SwipeRefreshLayout srl = demand.getView().findViewById(R.id.srl_movie);
        assertTrue(AppDriver.waitFor(() -> !srl.isRefreshing(), 5000));
        scrollToEnd();
        // 20 + 2 + footer = 23, the same as on a first load.
        assertEquals(23, grid.getAdapter().getItemCount());
    }

    @Test
    public void storedSearchNameSearchesWhenDemandShows() throws Exception {
        // A search whose answer never came before the app closed is still stored.
        SpUtils.saveSearchName(RuntimeEnvironment.getApplication(), "Film 2");
        openDemand();
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Arrays.asList("Film 22", "Film 21", "Film 20")), 5000));
    }

    @Test
    public void filterPanelStoresChoicesAndReloadsTheList() throws Exception {
        openDemand();
        home.findViewById(R.id.ifv_menu).performClick();
        settle();
        // The filter panel is a PopupWindow, found as the latest one shown by the app.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView rows = pop.getContentView().findViewById(R.id.rv_filter);
        // Row 0 is order, row 1 is region and row 3 is category; each tap is stored in SpUtils at
        // once, and the order label is stored as "hits".
        tapTag(rows, 0, home.getString(R.string.most_people_see));
        tapTag(rows, 1, "USA");
        tapTag(rows, 3, "Drama");
        assertEquals("hits", SpUtils.getOrderTag(home));
        assertEquals("USA", SpUtils.getRegion(home));
        assertEquals("Drama", SpUtils.getCategoryTag(home));
        // The panel's back icon closes it and triggers the reload.
        pop.getContentView().findViewById(R.id.ifv_back).performClick();
        // Closing the panel reloads: USA dramas of category 1, most played first.
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Arrays.asList("Film 18", "Film 12", "Film 06")), 5000));

        home.findViewById(R.id.ifv_menu).performClick();
        settle();
        // Row 2 is year, stored as an int.
        tapTag(rows, 2, "2012");
        assertEquals(2012, SpUtils.getYear(home));
        // Dismissing the popup directly reloads too, now narrowed to 2012 as well.
        pop.dismiss();
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Collections.singletonList("Film 12")), 5000));

        // Another type: the stored category tag is dropped when the panel opens for it; the
        // other choices stay.
        tapType(1);
        home.findViewById(R.id.ifv_menu).performClick();
        settle();
        // Opening the panel on another type clears only the category tag; region stays USA.
        assertEquals("", SpUtils.getCategoryTag(home));
        assertEquals("USA", SpUtils.getRegion(home));
        pop.dismiss();
    }

    /**
     * Scrolls the filter list so the row is laid out, then clicks the first tag in its flow layout
     * that shows the text; it fails if there is none.
     */
    private void tapTag(RecyclerView rows, int row, String text) throws Exception {
        rows.scrollToPosition(row);
        settle();
        ViewGroup tags = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tag_flow_layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (showsText(tags.getChildAt(i), text)) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + text + " in row " + row);
    }

    @Test
    public void vipTabIsGatedByTheServersVipFlag() throws Exception {
        // Not VIP: the tab shows layout_no_vip.
        openDemand();
        // Type tab 5 is the VIP tab.
        tapType(5);
        assertTrue(showsText(grid, home.getString(R.string.no_vip)));
        // The first Home is finished before the second login opens a new one.
        home.finish();

        // Made VIP by test code only (a server that sold it), before the login: the VIP list
        // shows and its title plays.
        server.stop();
        // use only points the app at the new server and keeps the databases; the subclass makes
        // isVipUser true for any name.
        server = AppDriver.use(new StubServer(0, AppDriver.DATA) {
            @Override
            protected boolean isVipUser(String username) {
                return true;
            }
        });
        // A new login here picks up the VIP flag from the new server.
        openDemand();
        tapType(5);
        assertTrue(AppDriver.waitFor(() -> shown(grid).equals(Collections.singletonList("Vip Only")), 5000));
        assertTrue(!showsText(grid, home.getString(R.string.no_vip)));
        tap(grid, "Vip Only");
        assertNotNull(AppDriver.awaitNext(3000));
        assertTrue(SpUtils.getMovie(home).isVip());
        // VIP titles still play the pre-play ad first; String.valueOf keeps a null URL from
        // throwing.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(GSYVideoManager.instance().getPlayUrl()).endsWith("/ad/preplay.m3u8"), 5000));
        // Five seconds pass the ad, after which the VIP title's first stream plays.
        RecommendTest.seconds(5);
        assertTrue(AppDriver.waitFor(() -> String.valueOf(GSYVideoManager.instance().getPlayUrl()).endsWith("/vod/40/1.m3u8"), 5000));
    }
}
