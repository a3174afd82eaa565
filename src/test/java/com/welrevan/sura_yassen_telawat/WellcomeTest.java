/*
 * Finds the launcher activity through the package manager instead of naming it, builds it from its
 * launch intent and lets three seconds of main-looper time pass. It then checks that the splash
 * finished itself and started MainActivity, which is built from that intent.
 */
package com.welrevan.sura_yassen_telawat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WellcomeTest {
    @Test
    public void launcherPlaysSplashThenOpensMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welrevan.sura_yassen_telawat");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Three seconds must cover the splash's delay. A longer delay would leave the splash
        // running and fail the isFinishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println(splash.getLocalClassName() + " finished; on screen now: " + main.getLocalClassName());
    }
}
