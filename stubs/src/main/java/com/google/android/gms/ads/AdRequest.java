package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request; it asks for nothing.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

}
