/*
 * Takes the launcher intent that the package manager builds from the manifest instead of naming a
 * class, so it follows whatever activity the manifest marks as launcher. The intent that activity
 * starts next is replayed into a second activity. The test asserts that the first is finishing and
 * the second is wireless_FirstActivity, then prints what the second shows.
 */
package com.melsavex.forcelte;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavex.forcelte.Ui.wireless_FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its manifest's launcher entry, follows it to the screen it opens and prints what shows there. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEntryOpensTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        Activity screen = start(shadowOf(splash).getNextStartedActivity());

        assertTrue(splash.isFinishing());
        assertTrue(screen instanceof wireless_FirstActivity);
        StringBuilder shown = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shown);
        System.out.println(screen.getClass().getSimpleName() + " shows:" + shown);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component and narrows it to Activity; setup then
        // runs create, start and resume before the activity is returned.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped together with its whole subtree, and
     * each visible TextView, buttons included, appends its text in brackets. A visible layout
     * holding text A beside a hidden view with B yields [A].
     */
    private static void texts(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
