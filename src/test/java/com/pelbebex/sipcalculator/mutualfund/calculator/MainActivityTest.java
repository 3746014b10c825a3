/*
 * Tests the home screen. Each of its four buttons starts its own calculator, and every calculator
 * shows a banner and loads its interstitial. The native ad is rendered into its container, and
 * destroying the activity invalidates all its ads. The share and rate menu items send the expected
 * intents. Ad state is checked through the flags the ad objects expose.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Order matters: homeButtonsOpenTheirCalculators pairs each id with the activity class at the
     * same index of its own array.
     */
    private static final int[] BUTTONS = {R.id.btnclaculatesip, R.id.btnsipplanner, R.id.btnsipdelay, R.id.btnlumpsum};

    @Test
    public void homeButtonsOpenTheirCalculators() {
        MainActivity home = Screens.home();
        // The layout's toolbar is the action bar: the title set through one shows on the other.
        home.getSupportActionBar().setTitle("Home");
        assertEquals("Home", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        Class<?>[] screens = {sip_cal.class, Sip_planner.class, Sip_delay.class, LumpSumCalculator.class};
        for (int i = 0; i < BUTTONS.length; i++) {
            home.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent and none is left over for the next button.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachCalculatorShowsABannerAndLoadsItsInterstitial() throws Exception {
        for (int button : BUTTONS) {
            Activity screen = Screens.open(button);
            ViewGroup banner = screen.findViewById(R.id.banner_container);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            // getField sees only public fields, declared or inherited, so each calculator must
            // expose a public field named interstitialAd holding an InterstitialAd.
            assertTrue(((InterstitialAd) screen.getClass().getField("interstitialAd").get(screen)).isAdLoaded());
        }
    }

    @Test
    public void loadedNativeAdIsRenderedIntoItsContainer() {
        MainActivity home = Screens.home();
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        // Exactly one child is expected: the rendered ad layout, inside which the title, body,
        // call-to-action and choices views are then looked up.
        assertEquals(1, container.getChildCount());
        assertEquals(home.nativeAd.getAdvertiserName(), ((TextView) container.findViewById(R.id.native_ad_title)).getText());
        assertEquals(home.nativeAd.getAdBodyText(), ((TextView) container.findViewById(R.id.native_ad_body)).getText());
        assertEquals(home.nativeAd.getAdCallToAction(),
                ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText());
        // The choices container's first child must be the AdOptionsView built for this ad.
        assertTrue(((ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void closingTheHomeScreenReleasesItsAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // destroy() drives the activity through onDestroy, after which both interstitials and the
        // native ad must all report themselves invalidated.
        controller.destroy();
        assertTrue(home.firstInterstitialAd.isAdInvalidated() && home.secondInterstitialAd.isAdInvalidated()
                && home.nativeAd.isAdInvalidated());
    }

    @Test
    public void shareMenuSendsTheAppLink() {
        MainActivity home = Screens.home();
        shadowOf(home).clickMenuItem(R.id.share);
        // The store link must end the shared text, and it is built from the running package name
        // rather than a fixed id.
        assertTrue(Screens.sentText(home).endsWith(
                "https://play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void rateOpensTheMarketOrToastsWhenThereIsNone() {
        MainActivity home = Screens.home();
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()),
                shadowOf(home).getNextStartedActivity().getData());

        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, which drives the rate handler into its toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.rate);
        assertNotNull(ShadowToast.getLatestToast());
        // The toast text keeps its leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
