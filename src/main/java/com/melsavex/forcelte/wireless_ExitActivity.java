/*
 * Builds an exit screen that fills a banner slider and five horizontal app lists from Firebase
 * Realtime Database nodes, then intercepts the back key to show a confirmation dialog carrying a
 * native ad. onCreate registers one value listener per node, but only when a network is up. Each
 * listener turns the node's children into ImageUploadInfo objects and hands them to a set method,
 * which swaps the placeholder text for the list. The slider cycles between onResume and onStop.
 * The first back press shows the dialog, and a later press leaves the activity and opens
 * wireless_FirstActivity.
 */
package com.melsavex.forcelte;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melsavex.forcelte.Adapters2.wireless_MoreAppsAdapter;
import com.melsavex.forcelte.Ui.wireless_FirstActivity;
import com.melsavex.forcelte.firebase.ImageUploadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own slider click, page change and view click listener, so this one instance is
 * passed to every slide and to all five "more" text views.
 */
public class wireless_ExitActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnClickListener {
    private SliderLayout mDemoSlider;
    /**
     * Starts true and is cleared by the first back press, and nothing sets it true again, so the
     * dialog appears at most once per activity instance.
     */
    boolean isBackClick = true;
    /**
     * Built by BackDialog; the two button handlers close the dialog through this field.
     */
    Dialog dialog;
    private InterstitialAd mInterstitialAd;
    /**
     * Kept in a field because LoadAd reads the loaded ad's texts from it after loading finishes.
     */
    private NativeAd nativeAd;
    /**
     * nativeAdContainer lives inside the dialog; adViewLayout is the inflated ad_unit row that
     * LoadAd adds to it.
     */
    private LinearLayout nativeAdContainer, adViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_activity);
        // All five "more" views reach onClick below, which opens the same link for each of them.
        findViewById(R.id.tvMore).setOnClickListener(this);
        findViewById(R.id.tvMightMore).setOnClickListener(this);
        findViewById(R.id.tvNewReleaseMore).setOnClickListener(this);
        findViewById(R.id.tvRecommendedMore).setOnClickListener(this);
        findViewById(R.id.tvTrandingMore).setOnClickListener(this);

        mDemoSlider = findViewById(R.id.slider);
        // Without a network at creation no listener is registered, so the slider stays empty and
        // the lists keep whatever visibility the layout declares; nothing retries later.
        if (isNetworkConnected()) {

            // addValueEventListener stays registered, so every later change to this node reruns
            // onDataChange and rebuilds the slides from the full child list.
            FirebaseDatabase.getInstance().getReference(getResources().getString(R.string.BannerImage_apps_database)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ImageUploadInfo> bannerURLs = new ArrayList<>();
                    // Each child becomes one entry in snapshot order, and the database client maps
                    // its fields onto ImageUploadInfo.
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        ImageUploadInfo bannerAppsModel = item.getValue(ImageUploadInfo.class);
                        bannerURLs.add(bannerAppsModel);
                    }
                    // An empty node leaves the current slides untouched, unlike the lists below,
                    // which switch to their placeholder text.
                    if (bannerURLs != null && bannerURLs.size() > 0) {
                        setAdvertisementList(bannerURLs);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });

            // Follows the banner listener's pattern: every child becomes one ImageUploadInfo, and
            // the whole list replaces the adapter on each change.
            FirebaseDatabase.getInstance().getReference(getResources().getString(R.string.Popular_apps_database)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ImageUploadInfo> bannerURLs = new ArrayList<>();
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        ImageUploadInfo bannerAppsModel = item.getValue(ImageUploadInfo.class);
                        bannerURLs.add(bannerAppsModel);
                    }
                    // With children the list is shown and its "no items" text hidden; with none,
                    // for example after the node is emptied, the reverse happens, so the views
                    // follow the node's current state.
                    if (bannerURLs != null && bannerURLs.size() > 0) {
                        setPopularList(bannerURLs);
                    } else {
                        findViewById(R.id.tvNoPopular).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvPopularList).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // The Tools node feeds the "might" list. Below, Music feeds rvVideography and
            // Photography feeds rvTrending; only these calls set that pairing.
            FirebaseDatabase.getInstance().getReference(getResources().getString(R.string.Tools_database)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ImageUploadInfo> bannerURLs = new ArrayList<>();
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        ImageUploadInfo bannerAppsModel = item.getValue(ImageUploadInfo.class);
                        bannerURLs.add(bannerAppsModel);
                    }
                    if (bannerURLs != null && bannerURLs.size() > 0) {
                        setMightList(bannerURLs);
                    } else {
                        findViewById(R.id.tvNoMight).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvMIghtList).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            FirebaseDatabase.getInstance().getReference(getResources().getString(R.string.New_release_database)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ImageUploadInfo> bannerURLs = new ArrayList<>();
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        ImageUploadInfo bannerAppsModel = item.getValue(ImageUploadInfo.class);
                        bannerURLs.add(bannerAppsModel);
                    }
                    if (bannerURLs != null && bannerURLs.size() > 0) {
                        setNewRelease(bannerURLs);
                    } else {
                        findViewById(R.id.tvNoNewRelease).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvNewRelease).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            FirebaseDatabase.getInstance().getReference(getResources().getString(R.string.Music_database)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ImageUploadInfo> bannerURLs = new ArrayList<>();
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        ImageUploadInfo bannerAppsModel = item.getValue(ImageUploadInfo.class);
                        bannerURLs.add(bannerAppsModel);
                    }
                    if (bannerURLs != null && bannerURLs.size() > 0) {
                        setRecomended(bannerURLs);
                    } else {
                        findViewById(R.id.tvNoRecomended).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvVideography).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            FirebaseDatabase.getInstance().getReference(getResources().getString(R.string.Photography_database)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ImageUploadInfo> bannerURLs = new ArrayList<>();
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        ImageUploadInfo bannerAppsModel = item.getValue(ImageUploadInfo.class);
                        bannerURLs.add(bannerAppsModel);
                    }
                    if (bannerURLs != null && bannerURLs.size() > 0) {
                        setTrending(bannerURLs);
                    } else {
                        findViewById(R.id.tvNoTranding).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvTrending).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Shared by all five adapters. The cast expects each row's tag to be an Integer, so a missing
     * tag or a tag of another type would throw here.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int clickedPos = (int) view.getTag();
        }
    };

    /**
     * Shows the list, hides its placeholder, and installs a fresh horizontal LinearLayoutManager
     * and adapter on every call, so repeated database updates replace rows rather than append
     * them. The four set methods below do the same for their own view pair.
     */
    public void setPopularList(ArrayList<ImageUploadInfo> categoryList) {
        RecyclerView recyclerView = findViewById(R.id.rvPopularList);
        findViewById(R.id.tvNoPopular).setVisibility(View.GONE);
        findViewById(R.id.rvPopularList).setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new wireless_MoreAppsAdapter(getApplicationContext(), categoryList, onClickListener));
    }

    public void setMightList(ArrayList<ImageUploadInfo> categoryList) {
        findViewById(R.id.tvNoMight).setVisibility(View.GONE);
        findViewById(R.id.rvMIghtList).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rvMIghtList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new wireless_MoreAppsAdapter(getApplicationContext(), categoryList, onClickListener));
    }

    public void setNewRelease(ArrayList<ImageUploadInfo> categoryList) {
        findViewById(R.id.tvNoNewRelease).setVisibility(View.GONE);
        findViewById(R.id.rvNewRelease).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rvNewRelease);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new wireless_MoreAppsAdapter(getApplicationContext(), categoryList, onClickListener));
    }

    public void setRecomended(ArrayList<ImageUploadInfo> categoryList) {
        findViewById(R.id.tvNoRecomended).setVisibility(View.GONE);
        findViewById(R.id.rvVideography).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rvVideography);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new wireless_MoreAppsAdapter(getApplicationContext(), categoryList, onClickListener));
    }

    public void setTrending(ArrayList<ImageUploadInfo> categoryList) {
        findViewById(R.id.tvNoTranding).setVisibility(View.GONE);
        findViewById(R.id.rvTrending).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rvTrending);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new wireless_MoreAppsAdapter(getApplicationContext(), categoryList, onClickListener));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts slide cycling with 3000 ms arguments each time the activity returns. This
        // undoes the stop made by onStop or by a slide click.
        if (mDemoSlider != null)
            mDemoSlider.startAutoCycle(3000, 3000, true);
    }

    /**
     * The first press only shows the dialog and clears isBackClick. Any later press, including one
     * after the dialog was cancelled, runs the default back handling, which finishes this
     * activity, and then starts wireless_FirstActivity.
     */
    @Override
    public void onBackPressed() {
        if (isBackClick) {
            BackDialog();
            isBackClick = false;
        } else {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), wireless_FirstActivity.class));
        }
    }

    /**
     * Builds a cancelable, title-less dialog that spans the full width, wraps its height and is
     * centred. Its window background is transparent, so the layout's own background shows. It then
     * loads a native ad into the dialog.
     */
    private void BackDialog() {
        dialog = new Dialog(wireless_ExitActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_back);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before the lookups below, and the ad loads asynchronously while the
        // dialog is already visible.
        dialog.show();
        nativeAdContainer = dialog.findViewById(R.id.native_ad_container);
        // The ad area starts hidden and is revealed only when a network is present; offline, the
        // dialog shows just the two buttons.
        nativeAdContainer.setVisibility(View.GONE);
        if (isNetworkConnected()) {
            nativeAdContainer.setVisibility(View.VISIBLE);

            //native
            nativeAd = new NativeAd(wireless_ExitActivity.this, getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }
        TextView tvYes, tvNo;
        tvYes = dialog.findViewById(R.id.tvYes);
        tvNo = dialog.findViewById(R.id.tvNo);
        // Yes finishes the activity and closes the dialog, leaving the exit screen.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
                dialog.cancel();
            }
        });
        // No opens the more_app_link resource in an ACTION_VIEW intent and closes the dialog, but
        // does not finish the activity.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_app_link)));
                startActivity(browserIntent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * NetworkInfo, as when no network is active, counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Only a successful load changes the UI. Load errors, clicks and impressions are ignored, so
     * after an error the container stays visible but empty.
     */
    class LoadAd implements AdListener {
        @Override
        public void onAdLoaded(Ad ad) {
            // Inflated with attachToRoot false and then added explicitly, so the row takes layout
            // params from the container but is attached only once.
            adViewLayout = (LinearLayout) LayoutInflater.from(wireless_ExitActivity.this).inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);
            TextView nativeAdTitle;
            TextView nativeAdSocialContext;
            TextView nativeAdBody;
            Button nativeAdCallToAction;
            MediaView nativeAdMedia;
            // Link the data.
            nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
            nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
            nativeAdBody = adViewLayout.findViewById(R.id.native_ad_body);
            nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);
            // Copies the title, social context, body and call-to-action from the nativeAd field,
            // whose listener BackDialog set before loading.
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdMedia.setNativeAd(nativeAd);
            // Places an AdChoicesView for this ad in the row's own ad_choices_container.
            LinearLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(wireless_ExitActivity.this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container", "native_ad_container");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registers the whole container for interaction and lists only the title and the
            // call-to-action button as clickable views.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container", "native_ad_container");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }


    /**
     * Rebuilds the slider from scratch. removeAllSliders runs first, so each database update
     * replaces the slides rather than adding to them. Each entry then gets one TextSliderView with
     * its image, name and link, fit scaling, and this activity as click handler.
     */
    private void setAdvertisementList(ArrayList<ImageUploadInfo> imagesArr) {
        if (imagesArr != null) {
            mDemoSlider.removeAllSliders();
            for (ImageUploadInfo imageUploadInfo : imagesArr) {
                TextSliderView textSliderView = new TextSliderView(getApplicationContext());
                textSliderView
                        .image(imageUploadInfo.getImageURL())
                        .setName(imageUploadInfo.imageName)
                        .setUrl(imageUploadInfo.appURL)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                mDemoSlider.addSlider(textSliderView);
            }
            // Transformer, indicator, description animation and the 3000 ms duration are reapplied
            // on every rebuild.
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            mDemoSlider.setDuration(3000);
            // Removing before adding keeps this activity registered as page listener only once,
            // however many times the node changes.
            mDemoSlider.removeOnPageChangeListener(this);
            mDemoSlider.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the link the clicked slide reports in a viewer intent. Cycling then stops, and
        // onResume restarts it when the user comes back.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getAppUrl()));
        startActivity(i);
        mDemoSlider.stopAutoCycle();
    }

    /**
     * The three page callbacks are required by ViewPagerEx.OnPageChangeListener and do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStop() {
        // Stops cycling whenever the activity is no longer visible, pairing with the start in
        // onResume.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Each of the five "more" ids opens more_app_link in an ACTION_VIEW intent. Any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.tvMightMore:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                break;
            case R.id.tvNewReleaseMore:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                break;
            case R.id.tvRecommendedMore:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                break;
            case R.id.tvTrandingMore:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                break;
            case R.id.tvMore:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.more_app_link)));
                startActivity(i);
                break;
        }
    }
}
