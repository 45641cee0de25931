/*
 * Robolectric tests of Home's Settings tab, page 4 of its pager, with "tester" logged in and a
 * fresh stub server for each test. Choices made in the decode and language popups are stored only
 * when Save is pressed, which also switches the app's locale. A changed user name instead asks to
 * restart. The restart path is caught by a security manager that turns System.exit into an
 * exception. The activity is destroyed and the default Locale restored after each test, since the
 * language switch changes it.
 */
package com.cydatia.tlmovie;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.activity.SplashActivity;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.fragment.SettingFragment;
import com.cydatia.tlmovie.utils.SPUtil;
import com.cydatia.tlmovie.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.Locale;

import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab, its update check and the restart after a user name change. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private StubServer server;
    /**
     * Captured when the test object is built, before any test switches the language, and put back
     * in tearDown.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private View settings;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(AppDriver.DATA);
        // Logging in before Home is built gives the account field "tester" and a token the restart
        // test compares against.
        AppDriver.login();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Keeps the view of the last SettingFragment found; text and the taps read from it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                settings = f.getView();
            }
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void decodeAndLanguageSavedVersionShownUpdateDownloaded() throws Exception {
        assertEquals("tester", text(R.id.et_user_account));
        // The version label shows 1.0 through the current_version format string.
        assertEquals(home.getString(R.string.current_version, "1.0"), text(R.id.tv_current_version));
        HomeTest.tap(settings.findViewById(R.id.tv_decode_way));
        HomeTest.tap(popup().findViewById(R.id.tv_hard_decode));
        assertEquals(home.getString(R.string.decode_hard), text(R.id.tv_decode_way));
        // Tapping a choice closes the popup and brings the window's alpha back to 1 from the 0.5
        // that popup checks.
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0.01f);
        HomeTest.tap(settings.findViewById(R.id.tv_choose_language));
        HomeTest.tap(popup().findViewById(R.id.tv_language_lo));
        assertEquals(home.getString(R.string.language_lo), text(R.id.tv_choose_language));
        // -1 means no language stored; picking in the popup alone saves nothing.
        assertEquals(-1, SpUtils.getLanguage(home)); // nothing stored before Save
        // Read now, because after Save the resources switch to lo and getString would return the
        // translated text.
        String saved = home.getString(R.string.save_setting_success); // told before the switch
        HomeTest.tap(settings.findViewById(R.id.btn_save_setting));
        // Save stores the hard decode as 1 and the lo language as 2.
        assertEquals(1, SpUtils.getDecodeWay(home));
        assertEquals(2, SpUtils.getLanguage(home));
        // The activity's configuration now leads with the lo locale.
        assertEquals(new Locale("lo").getLanguage(), home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        // Both sides are read after the switch, so the button label follows the new language.
        assertEquals(home.getString(R.string.check_update), ((TextView) settings.findViewById(R.id.btn_check_update)).getText().toString());

        // Check update: the server has version 2; the dialog downloads the package into the app's files.
        HomeTest.tap(settings.findViewById(R.id.btn_check_update));
        // The check answers asynchronously; it has finished once a framework AlertDialog, not the
        // support one used for the restart question, is the latest dialog.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog, 5000));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The title is the app name followed by v1.1, the version the server offers.
        assertEquals(home.getString(R.string.app_name) + "v1.1", shadowOf(dialog).getTitle().toString());
        HomeTest.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The download lands in getFilesDir under a name built from the offered version.
        final File apk = new File(home.getFilesDir(), "tlmovie-1.1.apk");
        assertTrue(AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Downloaded to"), 5000));
        // The finished file holds all 4096 bytes the server sends.
        assertEquals(4096, apk.length());
    }

    @Test
    public void newNameAsksToRestartCancelKeepsItRestartStoresAndExits() throws Exception {
        // Kept to show that cancelling leaves the login untouched.
        String token = LoginOption.getToken(home);
        ((EditText) settings.findViewById(R.id.et_user_account)).setText("other");
        HomeTest.tap(settings.findViewById(R.id.btn_save_setting));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button closes the dialog and puts the field back to "tester", with the
        // stored name and token unchanged.
        HomeTest.tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertEquals("tester", text(R.id.et_user_account));
        assertEquals("tester", LoginOption.getUsername());
        assertEquals(token, LoginOption.getToken(home));

        ((EditText) settings.findViewById(R.id.et_user_account)).setText("other");
        HomeTest.tap(settings.findViewById(R.id.btn_save_setting));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit, which throws SecurityException "exit <status>"
        // so the restart cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            HomeTest.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
            fail("restart did not exit");
        } catch (Throwable t) {
            // The exception may come back wrapped by the click path, so causes are followed down
            // to the SecurityException.
            while (!(t instanceof SecurityException) && t.getCause() != null) {
                t = t.getCause();
            }
            // The restart asked to exit with status 0.
            assertEquals("exit 0", t.getMessage());
        } finally {
            // Restored in finally, even if the assertion above fails.
            System.setSecurityManager(before);
        }
        // Before exiting, the new name is stored and the token and its expiry are cleared, both in
        // LoginOption and in the "token" preference.
        assertEquals("other", LoginOption.getUsername());
        assertEquals("", LoginOption.getLogin().getToken());
        assertEquals(0, LoginOption.getExpiredTime());
        assertEquals("", SPUtil.getString(home, "token"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // The restart is an RTC alarm about 500 ms ahead, with 5 s of slack, whose intent opens
        // SplashActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 500) < 5000);
        assertEquals(SplashActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    private View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup is still showing.
        assertTrue(pop.isShowing());
        assertEquals(0.5f, home.getWindow().getAttributes().alpha, 0.01f); // the window behind dims
        return pop.getContentView();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }
}
