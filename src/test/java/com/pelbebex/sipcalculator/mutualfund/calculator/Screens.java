package com.pelbebex.sipcalculator.mutualfund.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Starts the screens as the app does, from the home screen, and works them as a user would. */
final class Screens {

    private Screens() {
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Taps a home-screen button and starts the activity that it asks for. */
    static <T extends Activity> T open(int buttonId) throws ClassNotFoundException {
        MainActivity home = home();
        home.findViewById(buttonId).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    /** Starts the activity that an intent names, as Android does for startActivity. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits up to the given time for the activity to start another one, and returns that intent. */
    static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + millis; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the given texts into the fields with the given ids, then taps the view with the last id. */
    static void fillAndTap(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i + 1 < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        screen.findViewById((Integer) idsAndTexts[idsAndTexts.length - 1]).performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Types the given texts, one of them not a number, and taps: a toast asks again and no chart shows. */
    static void assertRefused(Activity screen, Object... idsAndTexts) {
        fillAndTap(screen, idsAndTexts);
        assertEquals("Please Enter Valid Details", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(screen, R.id.chart1));
    }

    /** The top-up title toggles the top-up group, and the more and less images open and close it. */
    static void assertTopUpToggles(Activity screen) {
        assertFalse(shown(screen, R.id.rgtopup));
        fillAndTap(screen, R.id.tvsiptopuptitle);
        assertTrue(shown(screen, R.id.rgtopup) && shown(screen, R.id.ivlessview) && !shown(screen, R.id.ivmoreview));
        fillAndTap(screen, R.id.tvsiptopuptitle);
        assertFalse(shown(screen, R.id.rgtopup) || shown(screen, R.id.ivlessview));
        fillAndTap(screen, R.id.ivmoreview);
        assertTrue(shown(screen, R.id.rgtopup));
        fillAndTap(screen, R.id.ivlessview);
        assertTrue(!shown(screen, R.id.rgtopup) && shown(screen, R.id.ivmoreview));
    }

    /** Taps the share button and returns the text that the chooser's ACTION_SEND carries. */
    static String share(Activity screen, int shareId) {
        screen.findViewById(shareId).performClick();
        return sentText(screen);
    }

    /** Returns the text of the ACTION_SEND in the chooser that the activity started last. */
    static String sentText(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Touches the laid-out chart at the given angle, clockwise from three o'clock, and at the given
     * share of its radius; returns the toast shown then, or null when none was.
     */
    static String touchChart(Activity screen, double degrees, double radiusShare) {
        View chart = screen.findViewById(R.id.chart1);
        double radius = Math.min(chart.getWidth(), chart.getHeight()) / 2.0 * radiusShare;
        float x = chart.getWidth() / 2f + (float) (radius * Math.cos(Math.toRadians(degrees)));
        float y = chart.getHeight() / 2f + (float) (radius * Math.sin(Math.toRadians(degrees)));
        int toasts = ShadowToast.shownToastCount();
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }
}
