package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: told when an interstitial has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
