/*
 * Checks the Live tab of Home against a stub server: two channel types and two channels are
 * listed, and picking the second type swaps the grid's channels. It also checks that the list
 * reloads 300 seconds after loading but not at 290, and that tapping a channel starts LiveActivity
 * with type and position extras. Its static helpers tab, fragment, rows, text and tap also drive
 * LivePlayerTest's screens.
 */
package com.cydatia.tlmovie;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.LiveActivity;
import com.cydatia.tlmovie.fragment.LiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Live tab lists channel types and channels, reloads them every five minutes, opens the player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Swipes Home's pager to a tab and waits until its fragment shows. */
    static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) throws Exception {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(index);
        // The condition never holds, so this call serves only as a pause for the fragment to
        // attach and show.
        AppDriver.waitFor(() -> false, 300);
        return fragment(home, type);
    }

    /**
     * Returns the first attached fragment of the type, cast to it, or throws AssertionError naming
     * the missing class.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list holds n rows and is laid out. */
    static RecyclerView rows(Fragment f, int id, int n) throws Exception {
        RecyclerView rv = f.getView().findViewById(id);
        // Requiring a holder for the last row as well as the count means the list is laid out, not
        // just filled; n must be at least 1, since n = 0 asks for position -1.
        AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n
                && rv.findViewHolderForAdapterPosition(n - 1) != null, 5000);
        // Fails here if the wait ran out before the count reached n.
        assertEquals(n, rv.getAdapter().getItemCount());
        return rv;
    }

    static String text(RecyclerView rv, int pos, int id) {
        // The row must be laid out; a null holder makes this throw.
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    static void tap(RecyclerView rv, int pos) {
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void liveTabListsChannelsReloadsAndOpensThePlayer() throws Exception {
        HomeActivity home = AppDriver.openHome();
        LiveFragment live = tab(home, 1, LiveFragment.class);
        RecyclerView types = rows(live, R.id.rv_live_type, 2);
        RecyclerView grid = rows(live, R.id.live_gridview, 2);
        assertEquals("LNTV 1", text(grid, 0, R.id.tv_movie_name));
        assertEquals("LNTV 3", text(grid, 1, R.id.tv_movie_name));
        tap(types, 1);
        assertTrue(AppDriver.waitFor(() -> "LNTV 5".equals(text(grid, 0, R.id.tv_movie_name)), 3000));

        // Reloaded from livechannels once five minutes have passed, not before; the reload shows
        // the first type again.
        RecyclerView.Adapter first = grid.getAdapter();
        // 290 seconds is short of five minutes, so the adapter must still be the same instance.
        AppDriver.advance(290);
        AppDriver.waitFor(() -> false, 500);
        assertSame(first, grid.getAdapter());
        // Ten more seconds reach 300, when the reload is due.
        AppDriver.advance(10);
        // A reload installs a new adapter, so a different instance marks it.
        AppDriver.waitFor(() -> grid.getAdapter() != first, 5000);
        assertNotSame(first, grid.getAdapter());
        rows(live, R.id.live_gridview, 2);
        assertEquals("LNTV 1", text(grid, 0, R.id.tv_movie_name));

        tap(grid, 1);
        Activity player = AppDriver.awaitNext(3000);
        assertTrue(String.valueOf(player), player instanceof LiveActivity);
        // The second channel was tapped after the reload reset the types, so position is 1; both
        // extras default to 0, so a missing extra fails.
        assertEquals(1, player.getIntent().getIntExtra("typeId", 0));
        assertEquals(1, player.getIntent().getIntExtra("position", 0));
    }
}
