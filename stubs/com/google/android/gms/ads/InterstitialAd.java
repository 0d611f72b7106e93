package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' interstitial, an ad service not rebuilt here: a load completes a
 * second later on the main thread and logs; show() logs the shown ad only once one is loaded.
 */
public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private static final long LOAD_MILLIS = 1000;

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Ignores the request and never fails; a real load can end in onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                Log.i(TAG, "loaded " + adUnitId);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, LOAD_MILLIS);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "shown " + adUnitId);
        }
    }
}
