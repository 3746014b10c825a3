/*
 * Stand-in for the ad SDK, an ad service that is not rebuilt here: a banner, shown as a plain grey
 * view of its size's height.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.getHeight() * context.getResources().getDisplayMetrics().density)));
    }

    // The banner is the placeholder itself, and no listener is handed to this load.
    public void loadAd() {
    }

    // The placeholder holds nothing to release.
    public void destroy() {
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }
}
