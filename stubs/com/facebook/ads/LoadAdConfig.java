/* Stand-in for the ad SDK, an ad service that is not rebuilt here: what a load reports to. */
package com.facebook.ads;

public class LoadAdConfig {

    final AdListener listener;

    private LoadAdConfig(AdListener listener) {
        this.listener = listener;
    }

    public static class Builder {

        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
