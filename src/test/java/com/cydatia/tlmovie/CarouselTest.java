/*
 * Robolectric tests for Home's Carousel tab, each run against a new StubServer started through
 * AppDriver. openCarousel logs in, opens tab 3 and waits until the player's URL points at the
 * server. The tests then read the playing URL from GSYVideoManager, end streams through
 * onAutoCompletion and move the clock with AppDriver.advance to get past the pre-play ad. They
 * check the URL, the playing marker in the forecast list, the colours of the channel rows and the
 * status bar in and out of fullscreen, and what CarouselChannelContentOption stores.
 */
package com.cydatia.tlmovie;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.dao.option.CarouselChannelContentOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.CarouselChannelContent;
import com.cydatia.tlmovie.fragment.CarouseForecastFragment;
import com.cydatia.tlmovie.fragment.CarouselFragment;
import com.cydatia.tlmovie.fragment.ChannelListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.GSYCarouselADVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Carousel tab plays a channel's programme list with ads, marks the playing one, goes fullscreen. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

    /**
     * Set up by openCarousel, or directly in the last test, and read by the helpers below; JUnit
     * makes a new instance for each test.
     */
    private StubServer server;
    private HomeActivity home;
    private CarouselFragment carousel;
    private GSYCarouselADVideoPlayer player;
    private RecyclerView channels;

    /**
     * Stops the server that this test started, so its port and data do not carry over into the
     * next test.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * URL last handed to the shared player manager; it is null once nothing is playing, which the
     * last test asserts.
     */
    private String playing() {
        return GSYVideoManager.instance().getPlayUrl();
    }

    /**
     * URL the server gives for a programme, e.g. channel 1, movie 2 gives
     * <server>/carousel/1/2.m3u8.
     */
    private String programme(int channel, int movie) {
        return server.url() + "/carousel/" + channel + "/" + movie + ".m3u8";
    }

    /**
     * Returns the first child fragment of the Carousel fragment that has the given type, and fails
     * the test if none is attached.
     */
    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment f : carousel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Starts the server with the data, logs in, opens the Carousel tab and waits for its channel list. */
    private void openCarousel(String data) throws Exception {
        server = AppDriver.startServer(data);
        home = AppDriver.openHome();
        // Only the standard data file has a pre-play ad, so only then does it wait for
        // SplashAdOption to hold it before the tab starts playing; data without the ad would fail
        // this wait.
        if (data.equals(AppDriver.DATA)) {
            assertTrue(AppDriver.waitFor(() -> SplashAdOption.getAdBeforePlay() != null, 5000));
        }
        // Tab index 3 is Carousel; rows is asked for the channel list with 2 rows.
        carousel = LiveTest.tab(home, 3, CarouselFragment.class);
        player = carousel.getView().findViewById(R.id.video_view);
        channels = LiveTest.rows(child(ChannelListFragment.class), R.id.rv_carousel_channel, 2);
        // String.valueOf turns a null URL into "null", so the check does not throw before playback
        // starts; this wait's result is not asserted.
        AppDriver.waitFor(() -> String.valueOf(playing()).startsWith(server.url()), 3000);
    }

    /** The stream ends: the decoder reports completion. */
    private void finishItem() throws Exception {
        // Completion goes to getCurrentPlayer, which is the full player while fullscreen is open.
        player.getCurrentPlayer().onAutoCompletion();
        // The condition is never true, so this just runs the main looper for about 100 ms and lets
        // the completion's follow-up steps finish.
        AppDriver.waitFor(() -> false, 100);
    }

    /**
     * Moves the pager to page 1 (the forecast) and returns its list, with rows laid out.
     */
    private RecyclerView forecast(int rows) throws Exception {
        ((ViewPager) carousel.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        return LiveTest.rows(child(CarouseForecastFragment.class), R.id.rv_carousel_forecast, rows);
    }

    /**
     * The row must be laid out, or findViewHolderForAdapterPosition returns null and this throws
     * instead of returning false.
     */
    private static boolean marked(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ifv_playing).getVisibility() == View.VISIBLE;
    }

    @Test
    public void channelListPlaysWithAdsMarksProgrammeAndGoesFullscreen() throws Exception {
        openCarousel(AppDriver.DATA);
        assertEquals("Loop A", LiveTest.text(channels, 0, R.id.tv_channel_name));
        assertEquals(home.getString(R.string.current_play, "Loop A"),
                ((TextView) carousel.getView().findViewById(R.id.tv_current_play)).getText().toString());
        // The pre-play ad, then the first programme.
        assertEquals(server.url() + "/ad/preplay.m3u8", playing());
        // Six seconds of clock run past the ad's countdown, after which channel 1's first
        // programme plays.
        AppDriver.advance(6);
        assertEquals(programme(1, 1), playing());
        RecyclerView list = forecast(2);
        assertEquals("Film 01", LiveTest.text(list, 0, R.id.tv_name));
        assertTrue(marked(list, 0));
        // The programme ends: the ad again, then the next, which the list marks.
        finishItem();
        // Each programme is preceded by the pre-play ad, including the second one.
        assertEquals(server.url() + "/ad/preplay.m3u8", playing());
        AppDriver.advance(6);
        assertEquals(programme(1, 2), playing());
        // Only one row is marked at a time: the marker has moved from row 0 to row 1.
        assertTrue(marked(list, 1) && !marked(list, 0));

        // Fullscreen: Home's bar turns translucent; the full player shows current/next titles.
        player.getFullscreenButton().performClick();
        AppDriver.waitFor(() -> false, 100);
        // While fullscreen, Home's status bar colour is translucent.
        assertEquals(ContextCompat.getColor(home, R.color.translucent), home.getWindow().getStatusBarColor());
        GSYBaseVideoPlayer full = player.getCurrentPlayer();
        // The full player is a separate view from the embedded one and reports itself as
        // fullscreen.
        assertTrue(full != player && full.isIfCurrentIsFullscreen());
        assertEquals(home.getString(R.string.current_play, "Film 02"),
                ((TextView) full.findViewById(R.id.tv_current_title)).getText().toString());
        // Film 02 is the last of channel 1's two programmes, so the next title shows the nothing
        // string.
        assertEquals(home.getString(R.string.next_play, home.getString(R.string.nothing)),
                ((TextView) full.findViewById(R.id.tv_next_title)).getText().toString());
        // The full player's own back button closes it, unlike
        // AppDriver.fullscreenOpensAndBackCloses, which uses the activity's Back.
        full.getBackButton().performClick();
        AppDriver.waitFor(() -> false, 100);
        // Closing removes the view tagged FULLSCREEN_TAG from the content view, restores black_1b
        // and leaves programme 2 playing.
        assertNull(home.findViewById(android.R.id.content).findViewWithTag(GSYBaseVideoPlayer.FULLSCREEN_TAG));
        assertEquals(ContextCompat.getColor(home, R.color.black_1b), home.getWindow().getStatusBarColor());
        assertEquals(programme(1, 2), playing());
    }

    @Test
    public void positionMappingWithoutAdsAndMarkerMoves() throws Exception {
        // Data without a pre-play ad: list positions are programme indexes.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(AppDriver.DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        // Without preplay_ad no ad plays, so programmes start at once and forecast positions equal
        // programme indexes.
        data.remove("preplay_ad");
        // Appends programme 3 to channel 1's list, giving three forecast rows.
        data.getAsJsonArray("carousel").get(0).getAsJsonObject().getAsJsonArray("programmes").add(3);
        // The edited data goes to a temp file that is removed when the JVM exits.
        File file = File.createTempFile("carousel", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        openCarousel(file.getPath());
        assertEquals(programme(1, 1), playing());
        finishItem();
        assertEquals(programme(1, 2), playing());
        RecyclerView list = forecast(3);
        assertTrue(marked(list, 1) && !marked(list, 0));

        // Forecast marker: the same position again leaves it; the next programme moves it.
        home.sendBroadcast(new Intent("com.cydatia.broadcast_carousel_url_change").putExtra("playPosition", 1));
        // The broadcast names playPosition 1, the row already marked; row 1 must stay marked.
        AppDriver.waitFor(() -> false, 100);
        assertTrue(marked(list, 1));
        finishItem();
        assertEquals(programme(1, 3), playing());
        assertTrue(marked(list, 2) && !marked(list, 1));

        // Channel marker: tapping another channel moves the highlight and plays its list from the
        // start; the forecast follows with its first row marked.
        ((ViewPager) carousel.getView().findViewById(R.id.view_pager)).setCurrentItem(0);
        // Back to page 0, so the channel rows are laid out and can be tapped.
        AppDriver.waitFor(() -> false, 200);
        LiveTest.tap(channels, 1);
        AppDriver.waitFor(() -> false, 200);
        // The selected channel's name turns white, and the channel it replaced turns black_a1.
        int white = ContextCompat.getColor(home, R.color.white);
        assertEquals(white, ((TextView) channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_channel_name)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.black_a1),
                ((TextView) channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_channel_name)).getCurrentTextColor());
        // Channel 2's first programme, 30, plays at once, since this data has no ad.
        assertEquals(programme(2, 30), playing());
        list = forecast(1);
        assertEquals("Series Three", LiveTest.text(list, 0, R.id.tv_name));
        assertTrue(marked(list, 0));
        // Tapping the selected channel again restarts its list.
        ((ViewPager) carousel.getView().findViewById(R.id.view_pager)).setCurrentItem(0);
        AppDriver.waitFor(() -> false, 200);
        // Tapping the selected channel again starts its list over at programme 30 and leaves it
        // highlighted.
        LiveTest.tap(channels, 1);
        AppDriver.waitFor(() -> false, 200);
        assertEquals(programme(2, 30), playing());
        assertEquals(white, ((TextView) channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_channel_name)).getCurrentTextColor());
    }

    /**
     * Items are stored per channel: saving one item for channel 1 replaces its two rows but leaves
     * channel 2's row.
     */
    @Test
    public void savingOneChannelsProgrammesKeepsTheOthers() throws Exception {
        openCarousel(AppDriver.DATA);
        assertEquals(2, CarouselChannelContentOption.getForecast(1).size());
        assertEquals(1, CarouselChannelContentOption.getForecast(2).size());
        CarouselChannelContentOption.saveChannelForecast(Arrays.asList(new CarouselChannelContent(1, 0, "New", "u")));
        List<CarouselChannelContent> one = CarouselChannelContentOption.getForecast(1);
        assertEquals(1, one.size());
        assertEquals("New", one.get(0).getName());
        assertEquals("Series Three", CarouselChannelContentOption.getForecast(2).get(0).getName());
        // An empty list changes nothing.
        CarouselChannelContentOption.saveChannelForecast(new ArrayList<CarouselChannelContent>());
        assertEquals(1, CarouselChannelContentOption.getForecast(1).size());
        // Channel 2's row is still stored after the empty save.
        assertNotNull(CarouselChannelContentOption.getForecast(2).get(0));
    }

    /** Home closes during the pre-play ad: the ad's countdown does not start the programme afterwards. */
    @Test
    public void closingHomeDuringTheAdStartsNothingLater() throws Exception {
        // Builds Home through its own controller rather than openHome, so the test can destroy it
        // while the ad is playing.
        server = AppDriver.startServer(AppDriver.DATA);
        AppDriver.login();
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppDriver.waitFor(() -> SplashAdOption.getAdBeforePlay() != null, 5000));
        LiveTest.tab(controller.get(), 3, CarouselFragment.class);
        assertTrue(AppDriver.waitFor(() -> (server.url() + "/ad/preplay.m3u8").equals(playing()), 3000));
        // Home is paused, stopped and destroyed during the ad; six seconds later, when the
        // countdown would have ended, nothing is playing.
        controller.pause().stop().destroy();
        AppDriver.advance(6);
        assertNull(playing());
    }
}
