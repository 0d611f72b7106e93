/*
 * Drives wireless_FirstActivity under Robolectric through its ads, tabs, menu items, rating and
 * exit dialogs, back press and push handling, starting a fresh activity in each test. Results are
 * read from Robolectric's records: started intents, the latest toast and dialog, and log entries.
 * idle advances the main looper's clock so that posted work, such as ad loads and fragment swaps,
 * runs before a check. The network stays online unless a test removes the active network.
 */
package com.melsavex.forcelte.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavex.forcelte.Fragments.wireless_AllApsFragment;
import com.melsavex.forcelte.Fragments.wireless_CategoryFragment;
import com.melsavex.forcelte.Fragments.wireless_NewReleaseFragment;
import com.melsavex.forcelte.R;
import com.melsavex.forcelte.wireless_ExitActivity;
import com.melsavex.forcelte.wireless_SplashActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class wireless_FirstActivityTest {

    /**
     * MORE is the link expected from the more-apps actions; STORE is the store link expected from
     * sharing and from high ratings.
     */
    private static final String MORE = "https://play.google.com/store/apps";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.melsavex.forcelte";

    @Before
    public void noSplashAd() {
        // googleAd is static; clearing it means a test has no splash ad unless it starts the
        // splash itself.
        wireless_SplashActivity.googleAd = null;
    }

    @Test
    public void opensOnAppsTabShowsTheSplashInterstitialAndStartsOneSignal() {
        Activity splash = Robolectric.buildActivity(wireless_SplashActivity.class).setup().get();
        // One second on the main looper lets the splash's ad load finish before the next screen
        // uses it.
        idle(1000);
        wireless_FirstActivity activity = Robolectric.buildActivity(wireless_FirstActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flMain) instanceof wireless_AllApsFragment);
        assertTrue(logged("shown interstitial-ad-unit"));
        // Delivers a push with id n1 and no data; the handler is expected to log that id.
        OneSignal.receive("n1", null);
        assertTrue(logged("NotificationID received: n1"));
    }

    @Test
    public void withoutTheSplashAdItLoadsItsOwnOnceAndShowsIt() {
        start();
        // With no splash ad, the screen is expected to log exactly two InterstitialAd entries
        // within three seconds and to show the ad.
        idle(3000);
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(logged("shown interstitial-ad-unit"));
    }

    @Test
    public void tabsPaintTheTappedOneAndSwapTheFragment() {
        wireless_FirstActivity activity = start();
        int[] tabs = {R.id.llApps, R.id.llCategory, R.id.llNewRelease};
        Class<?>[] fragments = {wireless_AllApsFragment.class, wireless_CategoryFragment.class, wireless_NewReleaseFragment.class};
        // The screen opens on the Apps tab, so tapping index 1 first forces a real change, and
        // ending on 0 checks the return to the first tab.
        for (int tapped : new int[]{1, 2, 0}) {
            activity.findViewById(tabs[tapped]).performClick();
            // Lets the fragment transaction posted by the tap commit before flMain is read.
            idle(0);
            // llMoreAps must stay green after each tap, along with the two untapped tabs.
            for (int tab : new int[]{R.id.llApps, R.id.llCategory, R.id.llNewRelease, R.id.llMoreAps}) {
                int colour = tab == tabs[tapped] ? R.color.colorYellow : R.color.green;
                assertEquals(activity.getResources().getColor(colour), ((ColorDrawable) activity.findViewById(tab).getBackground()).getColor());
            }
            assertEquals(fragments[tapped], activity.getSupportFragmentManager().findFragmentById(R.id.flMain).getClass());
        }
        activity.findViewById(R.id.llMoreAps).performClick();
        assertOpened(activity, MORE);
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        wireless_FirstActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Wireless:-") && text.endsWith(STORE));
    }

    @Test
    public void rateNowNeedsALevelAndLevelsFourAndFiveOpenTheStore() {
        wireless_FirstActivity activity = start();
        Dialog rating = rate(activity);
        // With no face tapped yet, the dialog is expected to stay open, show a toast and start
        // nothing.
        rating.findViewById(R.id.tvRateNow).performClick();
        assertEquals("Please select rating first", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Child 3 is the Good face, which SmileRating reports as level 4, so the store should open
        // and the dialog close.
        smiley(rating, 3).performClick();
        rating.findViewById(R.id.tvRateNow).performClick();
        assertOpened(activity, STORE);
        assertFalse(rating.isShowing());
    }

    @Test
    public void levelsOneToThreeThankAndTheNextDialogStartsUnrated() {
        wireless_FirstActivity activity = start();
        Dialog rating = rate(activity);
        // Child 2 is Okay, level 3: a thank-you toast, no started intent and a dismissed dialog.
        smiley(rating, 2).performClick();
        rating.findViewById(R.id.tvRateNow).performClick();
        assertEquals("Thank you for rate us", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(rating.isShowing());

        // A newly opened rating dialog must not keep level 3, so pressing Rate Now at once gives
        // the select-first toast again.
        rate(activity).findViewById(R.id.tvRateNow).performClick();
        assertEquals("Please select rating first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheMoreAppsLinkOnline() {
        wireless_FirstActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.more);
        assertOpened(activity, MORE);
    }

    @Test
    public void exitDialogFromTheRatingCloseShowsTheNativeAdAndItsButtonsWork() {
        wireless_FirstActivity activity = start();
        Dialog rating = rate(activity);
        // Closing the rating dialog is expected to dismiss it and show the exit dialog, which
        // becomes the latest dialog.
        Dialog exit = closeRating(rating);
        assertFalse(rating.isShowing());
        // Runs posted work so the native ad fills its container before its title and AdChoices
        // child are read.
        idle(0);
        ViewGroup ad = exit.findViewById(R.id.native_ad_container);
        assertEquals("Placeholder ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildCount());

        exit.findViewById(R.id.tvNo).performClick();
        assertOpened(activity, MORE);
        assertFalse(exit.isShowing());
        // Opens a new rating dialog and exit dialog, since No has already dismissed the first exit
        // dialog.
        closeRating(rate(activity)).findViewById(R.id.tvYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineNoAdsAndMoreAndPrivacyPolicyOnlyWarn() {
        // Removes the active network for this test only, because Robolectric resets shadow state
        // between tests.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        wireless_FirstActivity activity = start();
        idle(2000);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the privacy-policy check cannot pass on the toast that
        // More left.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        View ad = closeRating(rate(activity)).findViewById(R.id.native_ad_container);
        idle(0);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, ((ViewGroup) ad).getChildCount());
    }

    @Test
    public void backOpensTheExitScreenAndFinishes() {
        wireless_FirstActivity activity = start();
        activity.onBackPressed();
        assertEquals(wireless_ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushesReachTheHandlerWithOrWithoutData() throws Exception {
        start();
        OneSignal.receive("n2", new JSONObject("{\"customkey\":\"offer\"}"));
        assertTrue(logged("NotificationID received: n2"));
        assertTrue(logged("customkey set with value: offer"));
        // n3 carries data without customkey and n4 carries none, so exactly one customkey entry
        // under OneSignalExample, the one from n2, may appear.
        OneSignal.receive("n3", new JSONObject("{\"other\":1}"));
        OneSignal.receive("n4", null);
        assertTrue(logged("NotificationID received: n4"));
        assertEquals(1, ShadowLog.getLogsForTag("OneSignalExample").stream().filter(log -> log.msg.startsWith("customkey")).count());
    }

    private static wireless_FirstActivity start() {
        return Robolectric.buildActivity(wireless_FirstActivity.class).setup().get();
    }

    /**
     * Taps the Rate menu item and returns the dialog Robolectric last recorded as shown.
     */
    private static Dialog rate(wireless_FirstActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.rate);
        return ShadowDialog.getLatestDialog();
    }

    private static View smiley(Dialog rating, int index) {
        return ((ViewGroup) rating.findViewById(R.id.ratingView)).getChildAt(index);
    }

    private static Dialog closeRating(Dialog rating) {
        rating.findViewById(R.id.ivClose).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Moves the paused main looper's clock forward and runs every task due by then; 0 runs only
     * the tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * launches in order.
     */
    private static void assertOpened(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
