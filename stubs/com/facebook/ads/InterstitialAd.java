/*
 * Stand-in for the ad SDK, an ad service that is not rebuilt here: a full-screen ad, of which
 * show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlaceholderAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
    }
}
