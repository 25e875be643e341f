package com.dralalor.stxavier;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): opens the app from its launcher activity against the stand-in school
 * server, waits out the splash and writes what the phone shows to target/app-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File out = new File("target/app-start");
        MainActivity splash = Phone.open(MainActivity.class);
        Phone.capture(splash, out, "1-splash");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity next = Phone.follow(splash);
        Phone.waitFor(() -> true);
        Phone.capture(next, out, "2-" + next.getClass().getSimpleName());
        System.out.println("App start: " + next.getClass().getSimpleName() + " shown; screens in " + out.getAbsolutePath());
    }
}
