/*
 * Robolectric tests of the timers HomeActivity runs while the app is open: token renewal and
 * re-login, the minute task that reports the playing channel, and mobile-data usage reports whose
 * answers come back on EventBus. Traffic is faked through a TrafficStats shadow, and the tests
 * raise its byte count between clock advances. The stub server records the tokens, channel reports
 * and flow used that the assertions check. Each test builds Home into the shared controller field;
 * tearDown destroys it and resets HomeActivity's static status and channel.
 */
package com.cydatia.tlmovie;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.bean.PayMentRes;
import com.cydatia.tlmovie.dao.option.LoginOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session kept alive while the app runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionTest.DeviceTraffic.class)
public class SessionTest {

    /** The device's per-app traffic counter (Robolectric reports it unsupported). */
    @Implements(TrafficStats.class)
    public static class DeviceTraffic {
        /**
         * Static and volatile: tests write it on the test thread, and whichever thread the app
         * reads traffic on sees the latest value.
         */
        static volatile long rxBytes;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // The uid is ignored; every uid reads the same counter.
            return rxBytes;
        }
    }

    /** Receives what Home posts on EventBus. */
    public static class PaymentSubscriber {
        /**
         * Copy-on-write, since the test polls the size while events may be added from another
         * thread.
         */
        final List<PayMentRes> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onPayment(PayMentRes res) {
            got.add(res);
        }
    }

    private StubServer server;
    /**
     * Each test assigns it and tearDown dereferences it, so a test that never builds Home fails in
     * tearDown.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
        // Static, so it is zeroed before each test instead of keeping the last test's total.
        DeviceTraffic.rxBytes = 0;
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
        server.stop();
        // These statics outlive the destroyed activity and would carry one test's playing state
        // into the next.
        HomeActivity.status = 0;
        HomeActivity.channel = "";
    }

    private static String token() {
        return LoginOption.getToken(RuntimeEnvironment.getApplication());
    }

    @Test
    public void nearExpiryTokenIsRenewedAndARefusedRenewalLogsInAgain() throws Exception {
        // A 30 s lifetime falls inside the 60 s renewal window, so Home's first heartbeat renews
        // the token at once.
        server.setTokenTtl(30);
        final String first = AppDriver.login();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Within 60 s of expiry: the heartbeat renews the token.
        assertTrue(AppDriver.waitFor(() -> !first.equals(token()), 5000));
        final String renewed = server.lastToken("tester");
        assertEquals(renewed, token());
        assertEquals(renewed, LoginOption.getLogin().getToken());
        assertEquals((long) server.tokenExpiry(renewed), LoginOption.getExpiredTime());
        // Two tokens so far: the login's and the renewal.
        assertEquals(2, server.issuedTokens().size());

        // The server refuses the next renewal: the app logs in again with the stored name.
        server.setTokenExpiry(renewed, System.currentTimeMillis() / 1000 - 1);
        // The renewed token was backdated one second into the past so its renewal is refused;
        // tokens issued from now on last an hour, which the final check (above now + 3000 s)
        // relies on.
        server.setTokenTtl(3600);
        // Three seconds let the heartbeat run again and hit the refusal.
        AppDriver.advance(3);
        assertTrue(AppDriver.waitFor(() -> !renewed.equals(token()), 5000));
        String again = server.lastToken("tester");
        assertEquals(again, token());
        // The re-login used the stored user name, which is left unchanged.
        assertEquals("tester", LoginOption.getUsername());
        assertEquals((long) server.tokenExpiry(again), LoginOption.getExpiredTime());
        assertTrue(LoginOption.getExpiredTime() > System.currentTimeMillis() / 1000 + 3000);
    }

    @Test
    public void minuteTaskReportsChannelAndRefreshesToken() throws Exception {
        final String first = AppDriver.login();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // loginTask is private, so it is read by reflection and run directly instead of waiting a
        // minute for its timer.
        Field f = HomeActivity.class.getDeclaredField("loginTask");
        f.setAccessible(true);
        TimerTask task = (TimerTask) f.get(home.get());
        // A live channel is playing.
        HomeActivity.status = 1;
        HomeActivity.channel = "101";
        task.run();
        // One run both refreshes the token and reports status "1" with channel "101".
        assertTrue(AppDriver.waitFor(() -> !first.equals(token()) && reported("1", "101"), 5000));
        assertEquals(server.lastToken("tester"), token());
        // Nothing playing: status 0 and no channel.
        HomeActivity.status = 0;
        task.run();
        // Although the static channel still holds "101", status 0 is reported with an empty
        // channel.
        assertTrue(AppDriver.waitFor(() -> reported("0", ""), 5000));
    }

    private boolean reported(String status, String channel) {
        // Any matching report counts, so earlier reports from the same test do not get in the way.
        for (Map<String, String> r : server.channelReports()) {
            if ("tester".equals(r.get("user")) && status.equals(r.get("status")) && channel.equals(r.get("channel"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mobileNetworkReportsDataUsedEachMinuteThenReadsPayment() throws Exception {
        AppDriver.login();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        PaymentSubscriber subscriber = new PaymentSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            ConnectivityManager cm = (ConnectivityManager) home.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected mobile network; the broadcast below makes Home re-check the connection
            // type.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            // The counter at the switch is the baseline: 5000 KB before, then 300 KB more during
            // the first minute.
            DeviceTraffic.rxBytes = 5000 * 1024;
            home.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppDriver.advance(1);
            DeviceTraffic.rxBytes += 300 * 1024;
            // After 60 s the app reports the difference in KB, 5300 - 5000 = 300, and 400 in total
            // after another 100 KB.
            AppDriver.advance(60);
            assertTrue(AppDriver.waitFor(() -> subscriber.got.size() == 1, 5000));
            assertEquals(300, server.flowUsed("tester"));
            // Flow left goes from 700 to 600 as the used amount rises by the same 100.
            assertEquals(700, subscriber.got.get(0).getFlowLeft());
            DeviceTraffic.rxBytes += 100 * 1024;
            AppDriver.advance(60);
            assertTrue(AppDriver.waitFor(() -> subscriber.got.size() == 2, 5000));
            assertEquals(400, server.flowUsed("tester"));
            assertEquals(600, subscriber.got.get(1).getFlowLeft());
            // Back on WiFi: no more reports.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            home.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            DeviceTraffic.rxBytes += 100 * 1024;
            // On WiFi, 120 s and another 100 KB bring no report: used stays 400 and only two
            // events arrived.
            AppDriver.advance(120);
            // Gives late answers 500 ms to arrive before the counts are checked.
            AppDriver.waitFor(() -> false, 500);
            assertEquals(400, server.flowUsed("tester"));
            assertEquals(2, subscriber.got.size());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
