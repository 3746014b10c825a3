/*
 * Stand-in for the ad SDK, an ad service that is not rebuilt here: an ad that the app lays out
 * itself, with placeholder texts.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends PlaceholderAd {

    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return "Placeholder advertiser";
    }

    public String getAdBodyText() {
        return "A placeholder ad.";
    }

    public String getAdSocialContext() {
        return "placeholder.example";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    // A placeholder ad takes no clicks.
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
