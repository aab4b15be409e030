package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad service, which is not rebuilt: an ad is ready once cacheAds
 * was called, and showAd shows nothing.
 */
public final class AdBuddiz {

    private static boolean cached;

    public static void setPublisherKey(String publisherKey) {
    }

    public static void cacheAds(Activity activity) {
        cached = true;
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return cached;
    }

    public static void showAd(Activity activity) {
    }

}
