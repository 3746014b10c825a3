/* Stand-in for the ad SDK, an ad service that is not rebuilt here: the events of a native ad. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
