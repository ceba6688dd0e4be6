/*
 * Runs the app under Robolectric and walks it screen by screen. follow builds each launched
 * activity, advances the main looper, and records the screen. It then polls for the next started
 * activity and tries the pager path when none appears. The walk ends when nothing is started or
 * after ten screens. start keeps the shop API server on port 18080 running around the walk.
 */
package com.qihoo360.bang.youpin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import example.shop.ShopApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as this app's host, started by the README's start command: launches the manifest's
 * launcher activity, moves the clock on and follows each activity the app starts, printing each
 * screen's visible texts and saving it as target/screens/N-Name.png. Where a screen waits for the
 * user at the end of a pager (the guide), it pages there and taps the button, as a user would.
 * The shop API stand-in serves the home screen on the port that the app's api_base_url names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally block even when the walk throws.
        ShopApiServer shop = new ShopApiServer(18080);
        shop.start();
        try {
            follow();
        } finally {
            shop.stop();
        }
    }

    private void follow() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The ten-screen cap ends the walk even when activities keep starting one another.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // The class comes from the intent's component, and setup takes the activity through
            // create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            settle(1000);
            show(screen, activity);
            // Cleared so the polling loop below looks only for intents started after this screen
            // appeared.
            intent = null;
            // Up to ten rounds of 500ms looper time, so each screen gets about five more seconds
            // to start the next one.
            for (int waited = 0; intent == null && waited < 10; waited++) {
                settle(500);
                // Consumes the recorded intent, or returns null when this activity has started
                // nothing.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (intent == null && userFinishesPager(activity)) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** Moves the clock on, giving the app's own threads the time to post their results. */
    private static void settle(long millis) throws InterruptedException {
        // Each 100ms step sleeps 20ms of real time for background threads, then idles the main
        // looper by 100ms; settle(1000) runs 10 steps.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean userFinishesPager(Activity activity) throws InterruptedException {
        // Only the content frame's first child is checked, so the pager must be the root of the
        // layout.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (!(content instanceof ViewPager) || ((ViewPager) content).getAdapter() == null) {
            return false;
        }
        ViewPager pager = (ViewPager) content;
        // Jumps to the last page without animation: a count of 3 gives item 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(500);
        Button button = findButton(pager);
        System.out.println("  user taps \"" + (button == null ? "" : button.getText()) + "\"");
        // performClick returns true only if a click listener ran; false ends the walk.
        return button != null && button.performClick();
    }

    private static Button findButton(View view) {
        // isShown needs this view and all its ancestors visible, so buttons on hidden pages are
        // skipped; the search is depth-first and returns the first match.
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
        printTexts(decor);
        // The latest toast of the whole run, so a toast from an earlier screen is printed again
        // here.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Screen 2 of WebActivity is saved as target/screens/2-WebActivity.png, relative to the
        // working directory.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews, so their labels are printed too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
