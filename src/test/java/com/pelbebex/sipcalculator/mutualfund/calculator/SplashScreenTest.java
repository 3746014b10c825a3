/*
 * Checks the app's launch. The launcher intent names Splash_screen, which runs full screen with
 * its action bar hidden, then starts MainActivity and finishes itself.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherShowsTheSplashFullScreenThenOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash_screen.class.getName(), launch.getComponent().getClassName());
        Splash_screen splash = Screens.start(launch);
        // A nonzero result of the mask means FLAG_FULLSCREEN is set on the splash window.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(splash.getSupportActionBar().isShowing());

        // nextStarted polls every 100 ms of real time for up to 10000 ms. If nothing starts, it
        // returns null, and the next line then throws a NullPointerException rather than failing
        // an assertion.
        Intent next = Screens.nextStarted(splash, 10_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
