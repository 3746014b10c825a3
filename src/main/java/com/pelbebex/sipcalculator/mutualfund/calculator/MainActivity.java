/*
 * Home screen of the app: four buttons each start another activity and then try to show one of two
 * full-screen ads, a native ad is placed into a container once it loads, and the options menu
 * offers sharing and rating. onCreate calls the three load methods, which store fresh ad objects
 * in the fields that the show methods, inflateNativeAd and onDestroy read later, so those fields
 * are set only once onCreate has run. Ads load asynchronously: the interstitial listeners take no
 * action, so each click checks the ad's state at that moment, while the native ad's listener
 * starts its own inflation.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate from the layout, each with its own listener class; the lump-sum and
     * planner buttons use the second interstitial, the SIP and delay buttons the first.
     */
    public Button calculateSipButton,sipPlannerButton,sipDelayButton,lumpSumButton;
    /**
     * Root of the inflated native ad layout, replaced each time inflateNativeAd runs.
     */
    public LinearLayout nativeAdView;
    public InterstitialAd secondInterstitialAd;
    public InterstitialAd firstInterstitialAd;
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The ad currently being loaded; onAdLoaded compares the callback's ad against this field, so
     * replacing it makes results from earlier requests be ignored.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    /**
     * Builds a new interstitial for the placement id held in a string resource, stores it in
     * secondInterstitialAd and starts an asynchronous load; the method returns before the ad is
     * ready, and readiness is checked later by showSecondInterstitial through isAdLoaded.
     */
    public void loadSecondInterstitial() {

        // Instantiate the interstitial ad and load the ad.
        secondInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital2));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        secondInterstitialAd.loadAd(
                secondInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    /**
     * Same steps as loadSecondInterstitial, but for the placement in the other string resource and
     * storing into firstInterstitialAd, which the SIP and delay buttons use.
     */
    public void loadFirstInterstitial() {

        // Instantiate the interstitial ad and load the ad.
        firstInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitital ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        firstInterstitialAd.loadAd(
                firstInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }


    /**
     * Binds a loaded native ad to a freshly inflated layout: it inflates the ad view into the
     * container, places the ad-options view, fills the text fields from the ad and registers the
     * views for clicks, so it must run after setContentView has created native_ad_container.
     */
    public final void inflateNativeAd(final NativeAd nativeAd){
        // Detaches the ad from any views it was registered with before, so registering the new
        // layout below does not leave it tied to the old one.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with attachToRoot false so the call returns the inflated LinearLayout itself
        // rather than the container; it is then attached by the addView that follows.
        nativeAdView =  (LinearLayout) inflater.inflate(R.layout.native_fbad, nativeAdContainer,false);
        nativeAdContainer.addView(nativeAdView);


        // Looked up across the whole window rather than inside nativeAdView; since the ad view was
        // already added, this search also covers the inflated ad layout.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);

        // Clearing first keeps a single options view at index 0 even if this method runs more than
        // once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeIcon = nativeAdView.findViewById(R.id.native_ad_icon);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);



        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());



// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
       nativeAd.registerViewForInteraction(
                nativeAdView,nativeAdMedia,nativeIcon, clickableViews);
    }

    /**
     * Creates the native ad for the placement in a string resource and requests it; the work
     * continues in onAdLoaded, which calls inflateNativeAd on success, while errors and the other
     * callbacks change nothing on screen.
     */
    public final void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String error=adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // nativeAd is read when the callback fires, not when the request was made, so a
                // load started earlier and since replaced by a newer NativeAd is dropped here.
                if (nativeAd == null || nativeAd != ad) {
                    // Only the ad that is still current gets shown
                    return;
                }
                // Inflate Native Ad into Container
                inflateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

    /**
     * Shows the second interstitial only if it exists, has finished loading and has not been
     * invalidated; in every other case it returns silently and the user just sees the activity
     * that was started.
     */
    public final void showSecondInterstitial() {

        // Only show interstitial if it is fully loaded and not invalidated.
        if (secondInterstitialAd != null && secondInterstitialAd.isAdLoaded()) {

            if (secondInterstitialAd.isAdInvalidated()) {
                return;
            }
            secondInterstitialAd.show();

        }
    }
    /**
     * Same checks as showSecondInterstitial, applied to firstInterstitialAd.
     */
    public final void showFirstInterstitial() {

        // Only show interstitial if it is fully loaded and not invalidated.
        if (firstInterstitialAd != null && firstInterstitialAd.isAdLoaded()) {

            if (firstInterstitialAd.isAdInvalidated()) {
                return;
            }
            firstInterstitialAd.show();

        }
    }
    /**
     * Each of the four listeners starts its target activity first and only then asks for an
     * interstitial, so navigation happens whether or not an ad is ready.
     */
    public class LumpSumClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), LumpSumCalculator.class);
            startActivity(intent);
            showSecondInterstitial();

        }

    }
    public class CalculateSipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), sip_cal.class);
            startActivity(intent);
            showFirstInterstitial();
        }
    }
    public class SipPlannerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), Sip_planner.class);
            startActivity(intent);
            showSecondInterstitial();

        }
    }
    public class SipDelayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(),Sip_delay.class);
            startActivity(intent);
            showFirstInterstitial();

        }
    }
    /**
     * setContentView runs before the loads so that the views the native ad callback looks up, such
     * as native_ad_container, already exist when it fires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadSecondInterstitial();
        loadFirstInterstitial();
        loadNativeAd();
        // Installs the toolbar as the action bar so onCreateOptionsMenu's menu appears in it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        calculateSipButton = findViewById(R.id.btnclaculatesip);
        sipPlannerButton = findViewById(R.id.btnsipplanner);
        sipDelayButton = findViewById(R.id.btnsipdelay);
        lumpSumButton = findViewById(R.id.btnlumpsum);


        lumpSumButton.setOnClickListener(new LumpSumClickListener());
        calculateSipButton.setOnClickListener(new CalculateSipClickListener());
        sipPlannerButton.setOnClickListener(new SipPlannerClickListener());
        sipDelayButton.setOnClickListener(new SipDelayClickListener());
    }
    // The ads and their listeners hold this activity, so they are released with it.
    @Override
    public void onDestroy() {
        secondInterstitialAd.destroy();
        firstInterstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the action bar from the main menu resource; returning true makes the menu shown.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handles the share and rate items and returns true for them; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            try {
                // Share text is the recommendation line followed by the app's store page, built
                // from getPackageName so it follows the installed package; any exception from
                // starting the chooser is caught and ignored.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "\nLet me recommend you this application\n\n";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody+"https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "choose one"));

            } catch (Exception e) {

            }
            return true;
        }
        if (id == R.id.rate) {
            try {
                // The market: scheme needs a store app to handle it; without one startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + getPackageName()));
                startActivity(rateIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
