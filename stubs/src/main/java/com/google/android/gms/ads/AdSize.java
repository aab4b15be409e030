package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner size; the ad network itself is not rebuilt.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize();

}
