/*
 * Tests LoginActivity against a stub server. A login with a language picked from a popup opens
 * HomeActivity and stores the user, token and expiry. An empty name, no network, an unknown user,
 * a locked app and an unreachable server each leave the screen open with a toast or a failure
 * dialog. Destroying the screen during the allow-login check shows no dialog afterwards. The tests
 * point the app at other servers through the tlmovie.server system property.
 */
package com.cydatia.tlmovie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.LoginActivity;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.LoginFailDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen, and the ways a login can fail. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    /**
     * Captured at construction and restored in tearDown, so a language picked in one test does not
     * carry into the next.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void pickedLanguageAndNameLogInAndOpenHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The version label is the app_version format filled with "1.0".
        assertEquals(login.getString(R.string.app_version, "1.0"), text(login, R.id.tv_current_version));
        login.findViewById(R.id.et_lang).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_language_lo).performClick();
        // Choosing a language closes the popup and writes the language's name into the field.
        assertFalse(pop.isShowing());
        assertEquals(login.getString(R.string.language_lo), text(login, R.id.et_lang));

        ((EditText) login.findViewById(R.id.et_username)).setText("tester");
        // A second tap while the first attempt runs (after the button's one-frame debounce) starts
        // no other login.
        login.findViewById(R.id.btn_login).performClick();
        // Idling lets the button's one-frame debounce pass, so the second click reaches the
        // handler while the first login is still running.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        Activity next = AppDriver.awaitNext(8000);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        assertTrue(login.isFinishing());
        AppDriver.waitFor(() -> false, 500);
        // Nothing else is started after Home, so the second tap launched no other login.
        assertNull(AppDriver.nextStarted());
        // Exactly one token issued in total shows the server saw one login.
        assertEquals(1, server.issuedTokens().size());
        String token = server.lastToken("tester");
        assertEquals("tester", LoginOption.getUsername());
        assertEquals(token, LoginOption.getToken(login));
        assertEquals(token, LoginOption.getLogin().getToken());
        // The server's expiry is cast to long to compare with the stored value.
        assertEquals((long) server.tokenExpiry(token), LoginOption.getExpiredTime());
        // The server sends no language for this user, so the one picked in the popup applies.
        assertEquals(2, SpUtils.getLanguage(login));
    }

    @Test
    public void emptyOfflineRefusedLockedAndUnreachableStayOnLogin() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty name.
        tapAndAwaitToast(login, login.getString(R.string.enter_username));
        // Offline: no active network.
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline case.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is what the offline case checks for.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapAndAwaitToast(login, login.getString(R.string.open_intent));
        // Restored so the later cases reach a server again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // Refused: the server does not know the user; its message is shown.
        ((EditText) login.findViewById(R.id.et_username)).setText("nobody");
        // The server's refusal message is shown as the toast text.
        tapAndAwaitToast(login, "user nobody not found");
        // Locked: the allow-login check does not answer "yes".
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(AppDriver.DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        // A copy of the data file with allow_login false makes the check not answer yes.
        data.addProperty("allow_login", false);
        File locked = File.createTempFile("locked", ".json");
        locked.deleteOnExit();
        Files.write(locked.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port.
        StubServer lockedServer = StubServer.start(0, locked.getPath());
        System.setProperty("tlmovie.server", lockedServer.url());
        ((EditText) login.findViewById(R.id.et_username)).setText("tester");
        tapAndAwaitToast(login, "App Locked");
        lockedServer.stop();
        // Unreachable: nothing listens at the address.
        int port;
        // Binds a free port and closes it, so nothing listens there and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("tlmovie.server", "http://127.0.0.1:" + port);
        login.findViewById(R.id.btn_login).performClick();
        // An unreachable server ends in a showing LoginFailDialog rather than a toast.
        assertTrue(AppDriver.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof LoginFailDialog && d.isShowing();
        }, 8000));

        // After all five failures nothing was started, the screen stays open, no user is stored
        // and the main server issued no token for tester.
        assertNull(AppDriver.nextStarted());
        assertFalse(login.isFinishing());
        assertNull(LoginOption.getUsername());
        assertNull(server.lastToken("tester"));
    }

    @Test
    public void leavingDuringTheAllowLoginCheckShowsNothingAfterwards() throws Exception {
        // The check's connection is held open until the screen is gone, then dropped.
        try (ServerSocket slow = new ServerSocket(0)) {
            // This socket accepts but never answers, so the allow-login check stays pending.
            System.setProperty("tlmovie.server", "http://127.0.0.1:" + slow.getLocalPort());
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            ((EditText) controller.get().findViewById(R.id.et_username)).setText("tester");
            controller.get().findViewById(R.id.btn_login).performClick();
            // accept blocks until the app connects, so the check is running before the screen is
            // destroyed.
            Socket check = slow.accept();
            controller.pause().stop().destroy();
            // Dropping the connection only after destroy makes the check fail with the screen
            // already gone.
            check.close();
        }
        AppDriver.waitFor(() -> false, 1000);
        Dialog d = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or none is showing now.
        assertTrue(d == null || !d.isShowing());
    }

    private static void tapAndAwaitToast(final LoginActivity login, final String toast) throws Exception {
        // Resetting first keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(toast, AppDriver.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The progress overlay must be hidden again before the next case taps the button.
        assertTrue(AppDriver.waitFor(() -> login.findViewById(R.id.fl_progress).getVisibility() != android.view.View.VISIBLE, 2000));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
