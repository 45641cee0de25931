package com.cydatia.tlmovie;

import android.app.Activity;

import com.cydatia.tlmovie.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import tlmovie.server.StubServer;

/**
 * The README's start command: starts the stand-in server (-Dstub.port, -Dstub.data), then the app
 * from its launcher activity under Robolectric against it; prints the screen it reached and
 * writes target/start.png. Not part of the test run (run by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.parseInt(System.getProperty("stub.port", "0")),
                System.getProperty("stub.data", "stubs/server/data.json"));
        System.setProperty("tlmovie.server", server.url());
        System.out.println("Stand-in server: " + server.url());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            Activity next = AppDriver.awaitNext(1000);
            if (next != null) {
                screen = next;
                break;
            }
            AppDriver.advance(1);
        }
        AppDriver.waitFor(() -> false, 1500);
        File png = new File("target/start.png");
        AppDriver.screenshot(screen, png);
        System.out.println("Reached screen: " + screen.getClass().getSimpleName() + ", screenshot " + png.getAbsolutePath());
        server.stop();
    }
}
