/*
 * A null NetworkInfo, meaning no active network, counts as offline and leaves googleAd null. The
 * next screen opens at once whether or not a load began, and the load is not awaited. finish
 * removes this screen from the back stack.
 */
package com.melsavex.forcelte;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melsavex.forcelte.Ui.wireless_FirstActivity;

/**
 * Launcher screen: when online it starts loading the interstitial that wireless_FirstActivity shows,
 * then opens that screen and finishes.
 */
public class wireless_SplashActivity extends AppCompatActivity {

    /**
     * Public and static, so it outlives this activity; wireless_FirstActivityTest sets it to null
     * before each test.
     */
    public static InterstitialAd googleAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            googleAd = new InterstitialAd(this);
            googleAd.setAdUnitId(getString(R.string.fullscreen));
            googleAd.loadAd(new AdRequest.Builder().build());
        }
        startActivity(new Intent(this, wireless_FirstActivity.class));
        finish();
    }
}
