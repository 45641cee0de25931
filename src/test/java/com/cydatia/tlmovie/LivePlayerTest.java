package com.cydatia.tlmovie;

import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cydatia.tlmovie.activity.LiveActivity;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.fragment.LiveForecastFragment;
import com.cydatia.tlmovie.fragment.LiveFragment;
import com.cydatia.tlmovie.fragment.LivePlayBcakFragment;
import com.cydatia.tlmovie.fragment.LivePlayControlFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;
import com.shuyu.gsyvideoplayer.video.GSYLiveADVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.cydatia.tlmovie.dao.option.PlayBackOption;
import com.cydatia.tlmovie.dao.option.TimeShiftOption;
import com.cydatia.tlmovie.entity.PlayBack;
import com.cydatia.tlmovie.entity.TimeShift;
import com.cydatia.tlmovie.http.request.RequestTimeShift;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.dao.TimeShifting;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import moe.codeest.enviews.ScrollTextView;
import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live player plays the channel after the pre-play ad; EPG, recorded programmes, control pad, captions. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    private StubServer server;
    private LiveActivity live;
    private GSYLiveADVideoPlayer player;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String playing() {
        return GSYVideoManager.instance().getPlayUrl();
    }

    /** Waits out the pre-play ad (5 s; a second more for the frame clock) and checks the player then plays the address. */
    private void playsAfterAd(String url) throws Exception {
        AppDriver.waitFor(() -> false, 100);
        assertEquals(server.url() + "/ad/preplay.m3u8", playing());
        AppDriver.advance(6);
        AppDriver.waitFor(() -> url.equals(playing()), 1000);
        assertEquals(url, playing());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    /** Opens Home's Live tab, waits until ready holds, taps the first channel and opens its screen. */
    private ActivityController<LiveActivity> openChannel(Callable<Boolean> ready) throws Exception {
        RecyclerView grid = LiveTest.rows(LiveTest.tab(AppDriver.openHome(), 1, LiveFragment.class), R.id.live_gridview, 2);
        assertTrue(AppDriver.waitFor(ready, 5000));
        LiveTest.tap(grid, 0);
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        live = screen.get();
        player = live.findViewById(R.id.video_view);
        return screen;
    }

    private void press(int id) throws Exception {
        LiveTest.fragment(live, LivePlayControlFragment.class).getView().findViewById(id).performClick();
        AppDriver.waitFor(() -> false, 100);
    }

    @Test
    public void liveChannelPlaysWithGuideRecordingsControlPadAndCaptions() throws Exception {
        openChannel(() -> CaptionOption.getTimeShifting() != null
                && CaptionOption.getCaptionSetting() != null && SplashAdOption.getAdBeforePlay() != null);
        ViewPager pager = live.findViewById(R.id.view_pager);
        playsAfterAd(server.url() + "/live/101.m3u8");

        // Captions scroll over the picture.
        ScrollTextView caption = player.getScrollTextView();
        AppDriver.advance(1);
        assertEquals("Welcome", caption.getText().toString());
        assertTrue(caption.isShown());

        // EPG of the channel by its name.
        RecyclerView epg = LiveTest.rows(LiveTest.fragment(live, LiveForecastFragment.class), R.id.rv_live_forecast, 3);
        assertEquals("Noon Report", LiveTest.text(epg, 1, R.id.tv_program));

        // Recorded programmes by channel id; a tap plays the recording.
        pager.setCurrentItem(1);
        RecyclerView rec = LiveTest.rows(LiveTest.fragment(live, LivePlayBcakFragment.class), R.id.rv_live_forecast, 3);
        assertEquals("Noon Report", LiveTest.text(rec, 1, R.id.tv_program));
        LiveTest.tap(rec, 1);
        AppDriver.waitFor(() -> false, 100);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertEquals(server.url() + "/playback/101/" + yesterday + "/1200.m3u8", playing());

        // Back to live from the recording.
        pager.setCurrentItem(2);
        press(R.id.back_live);
        playsAfterAd(server.url() + "/live/101.m3u8");

        // Left / right shift time by a tenth of the server's 3600 s window; fully back is its start, back to live the live address.
        String seek = server.url() + "/memcache/tvseek.m3u8?id=101&offset=";
        press(R.id.if_control_left);
        assertEquals(seek + "360", playing());
        press(R.id.if_control_left);
        assertEquals(seek + "720", playing());
        press(R.id.if_control_right);
        assertEquals(seek + "360", playing());
        for (int i = 0; i < 9; i++) {
            press(R.id.if_control_left);
        }
        assertEquals(seek + "3600", playing());
        press(R.id.back_live);
        assertEquals(server.url() + "/live/101.m3u8", playing());

        // Mute, then down = next channel (without time shift), up = back to the previous one.
        press(R.id.ifv_mute);
        assertTrue(GSYVideoManager.instance().isNeedMute());
        press(R.id.if_control_bottom);
        playsAfterAd(server.url() + "/live/102.m3u8");
        press(R.id.if_control_left);
        assertEquals(server.url() + "/live/102.m3u8", playing());
        press(R.id.if_control_top);
        playsAfterAd(server.url() + "/live/101.m3u8");
        press(R.id.ifv_mute);
        assertFalse(GSYVideoManager.instance().isNeedMute());
        AppDriver.fullscreenOpensAndBackCloses(live, (GSYLiveADVideoPlayer) live.findViewById(R.id.video_view));
    }

    @Test
    public void savedRecordingsReplaceTheWholeTable() throws Exception {
        PlayBackOption.savePlayBack(Arrays.asList(new PlayBack(null, "101", "A", "d", "t", "m1"), new PlayBack(null, "101", "B", "d", "t", "m2")));
        PlayBackOption.savePlayBack(Arrays.asList(new PlayBack(null, "102", "C", "d", "t", "m3")));
        assertEquals(0, PlayBackOption.getPlayBack("101").size());
        assertEquals("C", PlayBackOption.getPlayBack("102").get(0).getProgram());
        // An empty list keeps what is stored.
        PlayBackOption.savePlayBack(new ArrayList<PlayBack>());
        assertEquals(1, PlayBackOption.getPlayBack("102").size());
    }

    /** A channel without a name, whose guide answer has no list, then the next channel's guide. */
    @Test
    public void guideFollowsAChannelPickedAfterOneWithoutNameOrGuide() throws Exception {
        LiveFragment list = LiveTest.tab(AppDriver.openHome(), 1, LiveFragment.class);
        LiveTest.tap(LiveTest.rows(list, R.id.rv_live_type, 2), 1);
        AppDriver.waitFor(() -> false, 200);
        LiveTest.tap(LiveTest.rows(list, R.id.live_gridview, 2), 0);
        live = (LiveActivity) AppDriver.awaitNext(3000);
        LiveForecastFragment guide = LiveTest.fragment(live, LiveForecastFragment.class);
        AppDriver.waitFor(() -> false, 300);
        assertEquals(0, ((RecyclerView) guide.getView().findViewById(R.id.rv_live_forecast)).getAdapter().getItemCount());
        // Down on the control pad picks the next channel; back on the guide tab its guide shows.
        ViewPager pager = live.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        press(R.id.if_control_bottom);
        pager.setCurrentItem(0);
        assertEquals("Football", LiveTest.text(LiveTest.rows(guide, R.id.rv_live_forecast, 1), 0, R.id.tv_program));
    }

    /** Leaving the screen during the pre-play ad: its countdown does not start the channel afterwards. */
    @Test
    public void leavingDuringTheAdStartsNothingLater() throws Exception {
        ActivityController<LiveActivity> screen = openChannel(() -> SplashAdOption.getAdBeforePlay() != null);
        AppDriver.waitFor(() -> false, 100);
        assertEquals(server.url() + "/ad/preplay.m3u8", playing());
        screen.pause().stop().destroy();
        AppDriver.advance(6);
        assertNull(playing());
    }

    /** A caption without a background colour, over a paused channel, hides only once its text has wholly left the view. */
    @Test
    public void captionScrollsWhollyOffBeforeItHides() throws Exception {
        JsonObject data = data();
        data.remove("preplay_ad");
        for (JsonElement item : data.getAsJsonObject("captions").getAsJsonArray("items")) {
            item.getAsJsonObject().remove("bgcolor");
        }
        useData(data);
        openChannel(() -> CaptionOption.getCaptionSetting() != null);
        AppDriver.waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 1000);
        // Paused, nothing lays the player out again when the caption comes.
        player.findViewById(R.id.start).performClick();
        AppDriver.advance(1);
        ScrollTextView caption = player.getScrollTextView();
        assertEquals("Welcome", caption.getText().toString());
        // The screen draws frames until the caption hides: the last drew the text wholly left of the view.
        float x = 0;
        for (int frame = 0; frame < 2000 && caption.isShown(); frame++) {
            Canvas canvas = new Canvas();
            caption.draw(canvas);
            x = shadowOf(canvas).getDrawnTextEvent(0).x;
        }
        assertFalse(caption.isShown());
        assertTrue(x + caption.getPaint().measureText("Welcome") < 0);
    }

    private static JsonObject data() throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(AppDriver.DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Restarts the server with changed data. */
    private void useData(JsonObject data) throws Exception {
        File file = File.createTempFile("live", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = AppDriver.use(StubServer.start(0, file.getPath()));
    }

    /** Each time-shift config answer, as the app stores it (for itself and for the player). */
    private TimeShifting timeShift(String location, String seek) throws Exception {
        JsonObject data = data();
        data.getAsJsonObject("time_shift").addProperty("seek_location", location);
        data.getAsJsonObject("time_shift").addProperty("seek_time", seek);
        if (seek == null) {
            data.getAsJsonObject("time_shift").remove("seek_time");
        }
        useData(data);
        TimeShiftOption.clearTimeShift();
        new RequestTimeShift().getTimeShift();
        assertTrue(AppDriver.waitFor(() -> TimeShiftOption.getTimeShift() != null, 5000));
        TimeShift app = TimeShiftOption.getTimeShift();
        TimeShifting gsy = CaptionOption.getTimeShifting();
        assertEquals(String.valueOf(server.port()), app.getPort());
        assertEquals(app.getLocation() + app.getTime(), gsy.getLocation() + gsy.getTime());
        return gsy;
    }

    @Test
    public void timeShiftLocationAndSeekParsing() throws Exception {
        TimeShifting t = timeShift("memory", "3600");
        assertEquals("memcache", t.getLocation());
        assertEquals(3600, t.getTime());
        t = timeShift("disk", " 30 ");
        assertEquals("ssdcache", t.getLocation());
        assertEquals(30, t.getTime());
        t = timeShift("memory", "soon");
        assertEquals("memcache", t.getLocation());
        assertEquals(0, t.getTime());
        // An answer without a seek time.
        assertEquals(0, timeShift("memory", null).getTime());
    }
}
