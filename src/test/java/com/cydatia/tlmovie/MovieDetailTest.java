/*
 * Drives the movie detail screen end to end under Robolectric against a stub server started fresh
 * for each test. openDetail starts Home, waits for a title in the recommend grid and taps it. The
 * tests then read the info fragment, the episode strip and the related-titles page. The stream
 * that plays is read from the shared GSYVideoManager singleton, and the app clock is moved with
 * the RecommendTest helpers so the pre-play ad runs out before the episode URL is checked.
 */
package com.cydatia.tlmovie;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.MovieDetailActivity;
import com.cydatia.tlmovie.fragment.MovieInfoFragment;
import com.cydatia.tlmovie.fragment.MovieRecommendFragment;
import com.cydatia.tlmovie.fragment.RecommendFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tlmovie.server.StubServer;

import static com.cydatia.tlmovie.RecommendTest.fragment;
import static com.cydatia.tlmovie.AppDriver.openHome;
import static com.cydatia.tlmovie.RecommendTest.seconds;
import static com.cydatia.tlmovie.RecommendTest.settle;
import static com.cydatia.tlmovie.RecommendTest.shown;
import static com.cydatia.tlmovie.RecommendTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Movie detail: info, episode strip (reversed), player with the pre-play ad, related titles. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    /**
     * Started before and stopped after each test, so every test sees the unchanged AppDriver.DATA.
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

    private static String playing() {
        // String.valueOf turns a null play URL into "null", so the endsWith checks fail with a
        // readable message instead of throwing.
        return String.valueOf(GSYVideoManager.instance().getPlayUrl());
    }

    /** Episode titles of the strip, the highlighted (green) one marked with '*'. */
    private static List<String> strip(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // The chosen episode is recognised only by its text colour, so a row counts as highlighted
        // when its current colour equals green_0c exactly.
        int green = ContextCompat.getColor(rv.getContext(), R.color.green_0c);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Unlike shown, there is no null check here: every row must already be laid out
            // (callers settle first), otherwise this throws a NullPointerException.
            TextView tv = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_episode_name);
            l.add(tv.getText() + (tv.getCurrentTextColor() == green ? "*" : ""));
        }
        return l;
    }

    private MovieDetailActivity openDetail(String title) throws Exception {
        HomeActivity home = openHome();
        RecyclerView rv = fragment(home, RecommendFragment.class).getView().findViewById(R.id.rv_recommend);
        // The tap below needs the title's row laid out, so the grid is polled for up to 5 s first.
        assertTrue(AppDriver.waitFor(() -> shown(rv).contains(title), 5000));
        // The recommend page fetched the pre-play ad; the detail plays it first.
        settle();
        tap(rv, title);
        // Returns whatever activity the tap started; the cast fails the test if it is not the
        // detail screen.
        return (MovieDetailActivity) AppDriver.awaitNext(3000);
    }

    @Test
    public void detailShowsInfoPlaysEpisodesAfterTheAdAndFollowsThePlayer() throws Exception {
        MovieDetailActivity detail = openDetail("Series Three");
        MovieInfoFragment info = fragment(detail, MovieInfoFragment.class);
        TextView name = info.getView().findViewById(R.id.tv_movie_name);
        // Info arrives asynchronously, so the name is polled first and the other fields are then
        // read once.
        assertTrue(AppDriver.waitFor(() -> name.getText().toString().contains("Series Three"), 5000));
        assertTrue(((TextView) info.getView().findViewById(R.id.tv_movie_actor)).getText().toString().contains("B"));
        assertTrue(((TextView) info.getView().findViewById(R.id.tv_movie_type)).getText().toString().contains("Drama"));
        assertEquals("Three episodes", ((TextView) info.getView().findViewById(R.id.tv_movie_description)).getText().toString());

        // The strip shows the episodes newest first, the first one chosen; it plays after the ad.
        RecyclerView episodes = info.getView().findViewById(R.id.rv_episode);
        settle();
        // Rows are listed in adapter order, so "[3*, 2, 1]" means episode 3 sits first and is the
        // highlighted one.
        assertEquals("[3*, 2, 1]", strip(episodes).toString());
        assertTrue(playing(), playing().endsWith("/ad/preplay.m3u8"));
        // Five one-second steps let the app's per-second timers run until the ad gives way to the
        // episode.
        seconds(5);
        assertTrue(playing(), playing().endsWith("/vod/30/3.m3u8"));

        // Tapping an episode plays it (after the ad again).
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // settle lets the click's new selection and the restarted ad reach the strip and the
        // player before they are read.
        settle();
        // The highlight follows the tap to adapter position 1, which holds episode 2.
        assertEquals("[3, 2*, 1]", strip(episodes).toString());
        assertTrue(playing(), playing().endsWith("/ad/preplay.m3u8"));
        seconds(5);
        assertTrue(playing(), playing().endsWith("/vod/30/2.m3u8"));

        // The stream ends: the player moves on by itself and the strip follows.
        GSYVideoManager.instance().listener().onAutoCompletion();
        // After the simulated completion above, no clock seconds pass before the check, so the
        // next row, episode 1, plays directly without the ad.
        settle();
        assertTrue(playing(), playing().endsWith("/vod/30/1.m3u8"));
        assertEquals("[3, 2, 1*]", strip(episodes).toString());
        // Ends with AppDriver's shared fullscreen check on the detail's video_view player.
        AppDriver.fullscreenOpensAndBackCloses(detail, (GSYBaseVideoPlayer) detail.findViewById(R.id.video_view));
    }

    @Test
    public void tappingARelatedTitleSwitchesTheScreen() throws Exception {
        MovieDetailActivity detail = openDetail("Series Three");
        // fl_teleplay holds the episode strip; it is visible once the series' episodes are in,
        // which gives the baseline for the GONE check later.
        View strip = fragment(detail, MovieInfoFragment.class).getView().findViewById(R.id.fl_teleplay);
        assertTrue(AppDriver.waitFor(() -> strip.getVisibility() == View.VISIBLE, 5000));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the detail's pager holds the related-titles fragment.
        MovieRecommendFragment related = fragment(detail, MovieRecommendFragment.class);
        RecyclerView rv = related.getView().findViewById(R.id.rv_recommend);
        assertTrue(AppDriver.waitFor(() -> shown(rv).contains("Film 03"), 5000));

        // A title of one episode: no episode strip is left from the series.
        tap(rv, "Film 03");
        TextView title = detail.findViewById(R.id.tv_title);
        TextView name = fragment(detail, MovieInfoFragment.class).getView().findViewById(R.id.tv_movie_name);
        // No new activity is awaited: the same detail activity is expected to show the new title,
        // so its info fragment and title bar are read again.
        assertTrue(AppDriver.waitFor(() -> name.getText().toString().contains("Film 03"), 5000));
        assertEquals("Film 03", title.getText().toString());
        assertEquals(View.GONE, strip.getVisibility());
        // The related list reloads for the new title: it drops Film 03 itself and lists Film 01.
        assertTrue(AppDriver.waitFor(() -> !shown(rv).contains("Film 03") && shown(rv).contains("Film 01"), 5000));
        seconds(5);
        // After the ad's seconds pass, the single episode's stream plays; polling covers a player
        // that starts a little later.
        assertTrue(playing(), AppDriver.waitFor(() -> playing().endsWith("/vod/3/1.m3u8"), 3000));
    }
}
