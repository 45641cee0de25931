package com.cydatia.tlmovie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.http.request.RequestLogin;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tlmovie.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server in this JVM and the app driven as Android would drive it. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The server startServer started last. */
    private static StubServer server;

    /** The test data file. */
    public static final String DATA = "src/test/resources/data.json";

    /**
     * Starts the stand-in server on a free port with a data file and points the app at it. The
     * app's database singletons are dropped first: each test has a new application and files.
     */
    public static StubServer startServer(String dataPath) throws Exception {
        // xUtils keeps the first test's Application (x.Ext.init sets it once) and its open
        // databases: give it this test's application, so the databases are this test's files.
        java.lang.reflect.Field app = Class.forName("org.xutils.x$Ext").getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field daos = Class.forName("org.xutils.db.DbManagerImpl").getDeclaredField("DAO_MAP");
        daos.setAccessible(true);
        ((java.util.Map<?, ?>) daos.get(null)).clear();
        com.shuyu.gsyvideoplayer.GSYApplication.hasCaption = false;
        clearStatic("com.cydatia.tlmovie.dao.GreenDaoManager", "instance");
        clearStatic("com.shuyu.gsyvideoplayer.dao.DatabaseOpenHelper", "db");
        return use(StubServer.start(0, dataPath));
    }

    /** Points the app at this server. */
    public static StubServer use(StubServer started) {
        server = started;
        System.setProperty("tlmovie.server", server.url());
        return server;
    }

    private static void clearStatic(String className, String field) throws Exception {
        java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Logs "tester" in as the app does (RequestLogin) and waits until the server's token is stored. */
    public static String login() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        new RequestLogin(null).attemptLogin(app, "tester");
        if (!waitFor(() -> server.lastToken("tester") != null && server.lastToken("tester").equals(LoginOption.getToken(app)), 5000)) {
            throw new AssertionError("tester was not logged in");
        }
        return LoginOption.getToken(app);
    }

    /** Logs "tester" in, then opens Home as the login screen does. */
    public static HomeActivity openHome() throws Exception {
        login();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Runs the main looper while the server's answers arrive, until done() holds or ms pass. */
    public static boolean waitFor(Callable<Boolean> done, long ms) throws Exception {
        long end = System.nanoTime() + ms * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            if (System.nanoTime() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** Lets the app's clock run on by the given seconds (timers, ad times). */
    public static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Activities opened by nextStarted, closed by closeOpened. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Closes what nextStarted opened, so no screen's timers run on into later tests. */
    public static void closeOpened() {
        for (ActivityController<? extends Activity> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** The next activity the app started, created and shown as Android would, or null. */
    public static Activity nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            OPENED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app starts another activity and opens it. */
    public static Activity awaitNext(long ms) throws Exception {
        final Activity[] next = new Activity[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = nextStarted();
                return next[0] != null;
            }
        }, ms);
        return next[0];
    }

    /** The player's fullscreen button opens a full player over the screen; Back closes it. */
    public static void fullscreenOpensAndBackCloses(Activity activity, GSYBaseVideoPlayer player) {
        player.getFullscreenButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (!player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            throw new AssertionError("no full player");
        }
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        if (player.getCurrentPlayer() != player || activity.isFinishing()) {
            throw new AssertionError("Back did not just close the full player");
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
