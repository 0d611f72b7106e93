/*
 * Drives wireless_ExitActivity under Robolectric against a small JSON database that is written to
 * a fresh temporary file before each test. It checks that the six nodes fill the slider and the
 * five lists, and that all of them stay empty offline. It also checks that the slider advances
 * only while the activity is resumed and stops after a slide click, and that the More links, back
 * presses and exit-dialog buttons behave as expected.
 */
package com.melsavex.forcelte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavex.forcelte.Ui.wireless_FirstActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class wireless_ExitActivityTest {

    private static final String MORE = "https://play.google.com/store/apps";
    /**
     * Single quotes keep the literal readable, and database() turns them into the double quotes
     * that JSON requires. Photography is the only empty node, and the online test expects exactly
     * one section, trending, to show its empty label.
     */
    private static final String DATABASE = "{"
            + "'BannerImages': {'b1': {'imageName': 'Slide A', 'imageURL': 'https://img/a.png', 'appURL': 'https://apps/a'},"
            + "                 'b2': {'imageName': 'Slide B', 'imageURL': 'https://img/b.png', 'appURL': 'https://apps/b'}},"
            + "'PopularApps': {'p1': {'imageName': 'Popular 1'}, 'p2': {'imageName': 'Popular 2'}},"
            + "'Tools': {'t1': {'imageName': 'Tool 1'}},"
            + "'NewRelease': {'n1': {'imageName': 'New 1'}},"
            + "'Music': {'m1': {'imageName': 'Music 1'}},"
            + "'Photography': {}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void database() throws Exception {
        // TemporaryFolder gives each test a new file and deletes it afterwards; the file's path is
        // published in the firebase.database.file system property.
        File file = folder.newFile("database.json");
        Files.write(file.toPath(), DATABASE.replace('\'', '"').getBytes("UTF-8"));
        System.setProperty("firebase.database.file", file.getPath());
    }

    @Test
    public void onlineTheSixNodesFillTheSliderAndLists() {
        Activity activity = start().get();
        ViewGroup slider = activity.findViewById(R.id.slider);
        // Two banner records give two slides, and child 1 is the second one, Slide B.
        assertEquals(2, slider.getChildCount());
        assertEquals("Slide B", text(slider.getChildAt(1)));
        assertItems(activity, R.id.rvPopularList, "Popular 1", "Popular 2");
        assertItems(activity, R.id.rvMIghtList, "Tool 1");
        assertItems(activity, R.id.rvNewRelease, "New 1");
        assertItems(activity, R.id.rvVideography, "Music 1");
        // Trending is expected to show its empty label, while populated sections such as popular
        // keep theirs hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoTranding).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvTrending).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoPopular).getVisibility());
    }

    @Test
    public void offlineNothingIsReadAndTheExitDialogHidesTheAd() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = start().get();
        for (int id : new int[]{R.id.slider, R.id.rvPopularList, R.id.rvMIghtList, R.id.rvNewRelease, R.id.rvVideography, R.id.rvTrending}) {
            assertEquals(0, ((ViewGroup) activity.findViewById(id)).getChildCount());
        }
        // Offline, the trending empty label also stays hidden, unlike the online case with an
        // empty node.
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoTranding).getVisibility());

        activity.onBackPressed();
        // Lets the exit dialog's ad work run before its container is checked.
        idle(0);
        ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void sliderCyclesWhileResumedAndASlideClickOpensItsAppAndStopsIt() {
        ActivityController<wireless_ExitActivity> controller = start();
        ViewGroup slider = controller.get().findViewById(R.id.slider);
        // After three seconds the first step has moved from slide 0 to slide 1, since (0 + 1) % 2
        // = 1.
        idle(3000);
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());
        assertEquals(View.GONE, slider.getChildAt(0).getVisibility());

        // While the activity is paused and stopped, three more seconds must not advance the
        // slider.
        controller.pause().stop();
        idle(3000);
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());
        controller.restart().resume();
        // Resuming restarts the cycle, and (1 + 1) % 2 = 0 brings slide 0 back.
        idle(3000);
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());

        // Clicking a slide opens its appURL; slide 0 still being visible three seconds later shows
        // that cycling stopped.
        slider.getChildAt(0).performClick();
        assertOpened(controller.get(), "https://apps/a");
        idle(3000);
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
    }

    @Test
    public void eachMoreLinkOpensTheMoreAppsLink() {
        Activity activity = start().get();
        // assertOpened consumes each click's intent before the next click, so all five links are
        // checked separately.
        for (int id : new int[]{R.id.tvMore, R.id.tvMightMore, R.id.tvNewReleaseMore, R.id.tvRecommendedMore, R.id.tvTrandingMore}) {
            activity.findViewById(id).performClick();
            assertOpened(activity, MORE);
        }
    }

    @Test
    public void firstBackShowsTheExitDialogAndTheNextReturnsToTheMainScreen() {
        Activity activity = start().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(0);
        // A first back press is expected to show the dialog with its native ad and not finish the
        // activity.
        assertTrue(dialog.isShowing());
        assertEquals("Placeholder ad", text(dialog.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title)));
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.tvNo).performClick();
        assertOpened(activity, MORE);
        assertFalse(dialog.isShowing());

        // After No has dismissed the dialog, a second back press is expected to finish and start
        // wireless_FirstActivity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(wireless_FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogYesFinishes() {
        Activity activity = start().get();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * setup runs create, start and resume; the controller is returned so a test can then drive
     * pause, stop, restart and resume.
     */
    private static ActivityController<wireless_ExitActivity> start() {
        return Robolectric.buildActivity(wireless_ExitActivity.class).setup();
    }

    /**
     * Expects the list to be visible with one row per name: row i shows names[i] and carries
     * Integer tag i, the position that wireless_MoreAppsAdapter sets.
     */
    private static void assertItems(Activity activity, int list, String... names) {
        ViewGroup items = activity.findViewById(list);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(names.length, items.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(items.getChildAt(i).findViewById(R.id.tvAppName)));
            assertEquals(i, items.getChildAt(i).getTag());
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpened(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
