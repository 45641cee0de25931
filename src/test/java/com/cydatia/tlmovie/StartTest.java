/*
 * Starts the app from SplashActivity, under its Application, against a fresh stub server, and
 * checks which screen it reaches. With no stored login it goes to LoginActivity after the picture
 * ad; with a stored but expired login it logs in again and goes straight to Home. AppDriver closes
 * the activities opened along the way in tearDown.
 */
package com.cydatia.tlmovie;

import android.app.Activity;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.LoginActivity;
import com.cydatia.tlmovie.activity.SplashActivity;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Login;
import com.shuyu.gsyvideoplayer.GSYApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts as Android starts it, under its Application, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        AppDriver.closeOpened();
        server.stop();
    }

    @Test
    public void firstStartShowsTheAdThenReachesLogin() throws Exception {
        // The Application Robolectric runs the app under is a GSYApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GSYApplication);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The picture ad stays for its time (3 s in the data) before the app goes on.
        AppDriver.waitFor(() -> false, 1000);
        // One second in, nothing has started yet, because the ad lasts 3 s.
        assertEquals(null, AppDriver.nextStarted());
        // Moving the clock the full 3 s lets the ad end.
        AppDriver.advance(3);
        Activity next = AppDriver.awaitNext(5000);
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
    }

    @Test
    public void storedUserLogsInAgainAndReachesHome() throws Exception {
        Login login = new Login();
        login.setUsername("tester");
        // An expired time of 0 makes the stored login count as expired, so Splash must log in
        // again with the name alone.
        login.setExpiredTime(0);
        LoginOption.saveLogin(login);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.waitFor(() -> false, 500);
        AppDriver.advance(3);
        Activity next = AppDriver.awaitNext(5000);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        // The stored token is the newest one the server issued to tester.
        assertEquals(server.lastToken("tester"), LoginOption.getToken(next));
    }
}
