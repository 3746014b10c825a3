/*
 * Stand-in for the ad SDK, an ad service that is not rebuilt here: the loading that interstitial
 * and native ads share. Each load serves a placeholder ad and reports it to the listener on the
 * main thread, unless the ad is destroyed first.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class PlaceholderAd implements Ad {

    private boolean loaded;
    private boolean destroyed;

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                loaded = true;
                config.listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
