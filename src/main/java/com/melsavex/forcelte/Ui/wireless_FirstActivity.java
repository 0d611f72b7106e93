/*
 * Runs the main screen: a frame whose content four tabs switch between three list fragments or an
 * external link, plus an options menu for sharing, rating and more apps. On creation, if a network
 * is connected, it shows the interstitial ad the splash screen left behind, or else loads and
 * shows its own. It then starts OneSignal push handling and places the all-apps fragment in the
 * frame. The rating dialog receives the chosen level through the SmileRating callbacks into
 * rateValue, which its rate-now button reads. Its close icon opens a second dialog that fills a
 * native ad container through LoadAd.
 */
package com.melsavex.forcelte.Ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.melsavex.forcelte.Fragments.wireless_AllApsFragment;
import com.melsavex.forcelte.Fragments.wireless_CategoryFragment;
import com.melsavex.forcelte.Fragments.wireless_NewReleaseFragment;
import com.melsavex.forcelte.R;
import com.melsavex.forcelte.firebase.ImageUploadInfo;
import com.melsavex.forcelte.wireless_ExitActivity;
import com.melsavex.forcelte.wireless_SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the click listener for the four tabs and both SmileRating listener interfaces, so the
 * rating dialog's widget reports straight back to this activity.
 */
public class  wireless_FirstActivity extends AppCompatActivity implements View.OnClickListener, SmileRating.OnSmileySelectionListener, SmileRating.OnRatingSelectedListener {

    private static final String TAG = wireless_FirstActivity.class.getSimpleName();


    /**
     * Last level chosen in the rating dialog, where 0 means nothing has been chosen yet.
     */
    int rateValue = 0;
    FrameLayout flMain;
    boolean isBackPress = false;
    private LinearLayout adViewLayout;
    /**
     * Shared with LoadAd: showDialogBack creates the ad and sets the container, and onAdLoaded
     * later reads both fields.
     */
    private NativeAd nativeAd;

    private LinearLayout nativeAdContainer;

    private LinearLayout banner_layout;



    /**
     * The three fragments are created once in onCreate, and every tab click replaces the frame
     * with one of these same instances.
     */
    wireless_AllApsFragment nameartAllApsFragment;

    wireless_CategoryFragment nameartCategoryFragment;

    wireless_NewReleaseFragment nameartNewReleaseFragment;


    /**
     * Created only when the splash screen has no interstitial ready.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ads);



        flMain = findViewById(R.id.flMain);
        findViewById(R.id.llApps).setOnClickListener(this);
        findViewById(R.id.llCategory).setOnClickListener(this);
        findViewById(R.id.llNewRelease).setOnClickListener(this);
        findViewById(R.id.llMoreAps).setOnClickListener(this);

        // When offline, no interstitial is requested or shown at all.
        if (isOnline()) {
            // Reuses the static interstitial held by the splash activity when one exists;
            // otherwise a fresh one is loaded here.
            if (wireless_SplashActivity.googleAd != null) {
                wireless_SplashActivity.googleAd.show();

            } else {

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));
                final AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as its load completes.
                        mInterstitialAd.show();
                    }
                });
            }
        }
        // Notifications are displayed as system notifications even while the app is in the
        // foreground, and each received one is passed to ExampleNotificationReceivedHandler, which
        // only logs it.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new ExampleNotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        nameartAllApsFragment = new wireless_AllApsFragment();
        nameartCategoryFragment=new wireless_CategoryFragment();
        nameartNewReleaseFragment=new wireless_NewReleaseFragment();



        // The first content uses the same fragment and tag as the llApps tab, so the screen opens
        // on the all-apps list.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(flMain.getId(), nameartAllApsFragment, wireless_AllApsFragment.class.getName());
        transaction.commit();

    }



    @Override
    public void onClick(View v) {

        // Each fragment tab paints its own view yellow and the other three green before replacing
        // the frame, which keeps exactly one tab highlighted.
        switch (v.getId()) {

            case R.id.llApps:

                findViewById(R.id.llApps).setBackgroundColor(getResources().getColor(R.color.colorYellow));
                findViewById(R.id.llMoreAps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llNewRelease).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llCategory).setBackgroundColor(getResources().getColor(R.color.green));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(flMain.getId(), nameartAllApsFragment, wireless_AllApsFragment.class.getName());
                transaction.commit();
                break;

            case R.id.llCategory:

                findViewById(R.id.llApps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llMoreAps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llNewRelease).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llCategory).setBackgroundColor(getResources().getColor(R.color.colorYellow));

                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.replace(flMain.getId(), nameartCategoryFragment, wireless_AllApsFragment.class.getName());
                transaction1.commit();
                break;

            case R.id.llMoreAps:

                // Opens the more_app_link string with ACTION_VIEW, leaving both the tab colours
                // and the frame as they were.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(intent);

                break;

            case R.id.llNewRelease:

                findViewById(R.id.llApps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llMoreAps).setBackgroundColor(getResources().getColor(R.color.green));
                findViewById(R.id.llNewRelease).setBackgroundColor(getResources().getColor(R.color.colorYellow));
                findViewById(R.id.llCategory).setBackgroundColor(getResources().getColor(R.color.green));

                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.replace(flMain.getId(), nameartNewReleaseFragment, wireless_AllApsFragment.class.getName());
                transaction2.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        // Only logs a label for the face index, from 0 for terrible up to 4 for great, or -1 for
        // none. rateValue is not touched here.
        switch (smiley) {
            case 1:
                Log.i(TAG, "Bad");
                break;
            case 3:
                Log.i(TAG, "Good");
                break;
            case 4:
                Log.i(TAG, "Great");
                break;
            case 2:
                Log.i(TAG, "Okay");
                break;
            case 0:
                Log.i(TAG, "Terrible");
                break;
            case -1:
                Log.i(TAG, "None");
                break;
        }
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {
        // The level is stored as given; the rate-now button treats 0 as no rating and anything
        // above 3 as a high one.
        Log.i(TAG, "Rated as: " + level + " - " + reselected);
        rateValue = level;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including ones not listed here, ends with a return of true, marking the
        // selection as handled.
        switch (item.getItemId()) {
            case R.id.share:
                ShareApp();
                break;
            case R.id.rate:
                RattingShow();
                break;
            case R.id.more:
                // Shows a toast instead of launching the link when no network is connected.
                if (!isOnline()) {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(getString(R.string.more_app_link)));
                    startActivity(intent1);
                }
                break;

            case R.id.privacy_policy:

                if (!isOnline()) {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                break;
        }

        return true;
    }

    private void RattingShow() {

        // The dialog is not cancelable, so back and outside taps leave it open; only the close
        // icon or a completed rate-now closes it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_ratting);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        isBackPress = true;
        final SmileRating feedEmoji = dialog.findViewById(R.id.ratingView);
        // Both listeners are this activity, so selections reach onSmileySelected and
        // onRatingSelected, and the latter fills rateValue.
        feedEmoji.setOnSmileySelectionListener(this);
        feedEmoji.setOnRatingSelectedListener(this);

        ImageView ivClose = dialog.findViewById(R.id.ivClose);


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back dialog is opened before this one is closed. The two are separate Dialog
                // objects, so closing this one leaves the new one showing.
                showDialogBack();

                dialog.cancel();
                dialog.dismiss();
            }
        });
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rateValue is set only by onRatingSelected. With none, the dialog stays open; after
                // either branch below it is reset to 0, so the next dialog starts with no rating.
                if (rateValue == 0) {
                    Toast.makeText(wireless_FirstActivity.this, "Please select rating first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: a level of 4 or 5 opens this package's Play Store page, while 1 to 3
                // only shows a thank-you toast.
                if (rateValue > 3) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    rateValue = 0;

                } else {
                    Toast.makeText(wireless_FirstActivity.this, "Thank you for rate us", Toast.LENGTH_SHORT).show();
                    rateValue = 0;

                }
                dialog.cancel();
                dialog.dismiss();
            }
        });
    }

    private void showDialogBack() {
        // Unlike the rating dialog, this one is cancelable, so back or an outside tap dismisses
        // it.
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dailog_back);
        dialog1.setCancelable(true);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.getWindow().setGravity(Gravity.CENTER);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();
        // The field is reassigned for each dialog, so an ad that finishes loading is added to the
        // container of the most recently opened back dialog.
        nativeAdContainer = dialog1.findViewById(R.id.native_ad_container);
        // The container starts hidden and becomes visible only when online, where an ad is also
        // requested. If loading fails, it stays visible but empty.
        nativeAdContainer.setVisibility(View.GONE);
        if (isOnline()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }
        dialog1.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes finishes the whole activity and then closes the dialog.
                finish();
                dialog1.dismiss();
                dialog1.cancel();
            }
        });
        dialog1.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No opens the more-apps link and closes only the dialog, so the activity stays in
                // place underneath.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(intent);

                dialog1.dismiss();
                dialog1.cancel();
            }
        });
    }

    /**
     * Passed to NativeAd.setAdListener. Only the Facebook callback onAdLoaded has a body, so
     * errors, clicks and impressions are ignored.
     */
    class LoadAd extends AdListener implements com.facebook.ads.AdListener {
        public void onError(Ad ad, AdError adError) {
        }

        public void onAdLoaded(Ad ad) {
            // Inflated with attachToRoot set to false and then added explicitly, so each load
            // appends one more ad view to the container.
            adViewLayout = (LinearLayout) LayoutInflater.from(wireless_FirstActivity.this).inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);
            TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adViewLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);
            // Copies the ad's title, social context, body and call-to-action text into the views,
            // then binds the media view and adds an AdChoices view.
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdMedia.setNativeAd(nativeAd);
            ((LinearLayout) adViewLayout.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(wireless_FirstActivity.this, nativeAd, true));
            Log.e("native_ad_container", "native_ad_container");
            // Only the title and the call-to-action button are registered as clickable, with the
            // whole container registered as the ad's view.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container", "native_ad_container");
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    }



    private class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        /**
         * Called when a notification is received while the app is running.
         *
         * @param notification The OSNotification the device received.
         */
        @Override
        public void notificationReceived(OSNotification notification) {
            // additionalData can be null, hence the check before reading customkey.
            JSONObject data = notification.payload.additionalData;
            String customKey = null;

            Log.d("OneSignalExample", "NotificationID received: " + notification.payload.notificationID);

            if (data != null) {
                // With null as the fallback, a missing key yields null and nothing is logged for
                // it.
                customKey = data.optString("customkey", null);
                if (customKey != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
                }
            }
        }
    }

    /**
     * Builds a plain-text share message from the app name and this package's Play Store URL. Any
     * exception while starting the chooser target is caught and shown as a retry toast.
     */
    private void  ShareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK starts the receiving app in its own task.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":-\n" + ".Please download via below link. " + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit screen and finishes this activity, so back never simply
        // returns to an earlier screen.
        startActivity(new Intent(getApplicationContext(), wireless_ExitActivity.class));
        finish();
    }


    private boolean isOnline() {
        // Returns false when there is no active network or the active one is not connected.
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Holds the entries whose getAppURL values onClickListener opens, indexed by the position
     * stored in the clicked view's tag.
     */
    List<ImageUploadInfo> list = new ArrayList<>();

    // Opens the store link of the app whose list position is stored in the view's tag
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag must hold an Integer position set on the view. The cast and unboxing happen
            // before the emptiness check below.
            int pos = (Integer) view.getTag();
            // With a null or empty list, the click is ignored.
            if (list == null || list.size() == 0) {
                return;
            }

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(pos).getAppURL())));


        }
    };
}
