/*
 * Covers app start and support flows under Robolectric: the splash countdown leading to the guide
 * pager and then MainActivity, a later start that skips the guide, the feedback launch with and
 * without its storage, camera and audio permissions, connectivity broadcasts reaching
 * NetworkReceiver observers, and a restart after a hot patch. Timed work runs only when a test
 * moves the main looper's clock on. The "guide_finish" preference ties the flows together: the
 * guide sets it, and the splash reads it to choose between the guide and MainActivity.
 */
package com.qihoo360.bang.youpin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.qihoo360.bang.youpin.api.FeedbackLauncher;
import com.qihoo360.bang.youpin.api.PermissionConfig;
import com.qihoo360.bang.youpin.receiver.NetworkReceiver;
import com.qihoo360.bang.youpin.ui.activity.GuideActivity;
import com.qihoo360.bang.youpin.ui.activity.MainActivity;
import com.qihoo360.bang.youpin.ui.activity.SplashActivity;
import com.qihoo360.bang.youpin.util.PrefUtils;
import com.taobao.sophix.SophixManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Four seconds of looper time let the countdown run out; the returned intent is removed from
     * the splash's queue, and null means nothing was started.
     */
    private static Intent afterCountdown(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartGoesThroughGuideToMain() {
        Application app = RuntimeEnvironment.getApplication();
        // The tests expect Robolectric to run with SophixStubApplication as the application.
        assertTrue(app instanceof SophixStubApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the countdown has not started anything yet.
        assertNull("still counting down", shadowOf(splash).getNextStartedActivity());

        // Five seconds in all: the guide is started and the splash finishes.
        Intent guideIntent = afterCountdown(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last of the three pages without animation; idling lets the pager lay it out
        // so its children exist.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout lastPage = (FrameLayout) pager.getChildAt(2);
        // The second child of the last page is the button that enters MainActivity; performClick
        // returns true only when a listener handled the tap.
        assertTrue(lastPage.getChildAt(1).performClick());

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefUtils.getBoolean(app, "guide_finish", false));
    }

    @Test
    public void laterStartSkipsGuideAndTapSkipsCountdown() {
        // Marks the guide as done before the splash runs, so the splash goes straight to
        // MainActivity.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "guide_finish", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.circle_view).performClick());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Four more seconds start nothing else, so the tap stopped the countdown rather than
        // racing it.
        assertNull("the countdown no longer runs", afterCountdown(splash));
    }

    @Test
    public void feedbackOpensWithPermissionsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.Permissions.permissions);
        GuideActivity main = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // launch() takes no activity, yet the start is recorded on the GuideActivity just set up.
        FeedbackLauncher.launch();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackDeniedForGoodLeadsToSettingsThenRechecks() {
        GuideActivity main = Robolectric.buildActivity(GuideActivity.class).setup().get();
        FeedbackLauncher.launch();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // Request code 1 with every answer -1, PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(1, asked, new int[]{-1, -1, -1});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无法进行反馈", ((ShadowAlertDialog) shadowOf(dialog)).getTitle().toString());
        assertEquals("无读写SD卡或拍照或录音权限，前往设置界面开启权限？", ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
        // The positive button sends the user to this app's details settings, started for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Coming back with the permissions still missing shows "获取权限失败!"; after granting them, the
        // same cancelled result opens feedback, so the permissions are checked again rather than
        // trusting the result code.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("获取权限失败!", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.Permissions.permissions);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectivityBroadcastReachesObservers() {
        final List<String> seen = new ArrayList<>();
        NetworkReceiver.NetworkStateObserver observer = new NetworkReceiver.NetworkStateObserver() {
            @Override
            public void onConnected(NetworkInfo info) {
                seen.add("connected");
            }

            @Override
            public void onUnConnected() {
                seen.add("unconnected");
            }
        };
        NetworkReceiver.getInstance().addObserver(observer);
        try {
            // The first broadcast goes out with Robolectric's default active network in place and
            // reaches onConnected.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // With no active network, the next broadcast must reach onUnConnected.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // NetworkReceiver is a single shared instance, so the observer is removed even if the
            // test fails.
            NetworkReceiver.getInstance().removeObserver(observer);
        }
        assertEquals("[connected, unconnected]", seen.toString());
    }

    @Test
    public void patchNeedingRestartRestartsOnceInBackground() {
        // Clears earlier records so wasKilled reflects only this test.
        ShadowProcess.clearKilledProcesses();
        // Reports a patch status the app is expected to answer with a restart.
        SophixManager.getInstance().reportPatchStatus(12, "patch loaded");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping one of two started activities leaves the app in the foreground, so no restart
        // yet.
        first.pause().stop();
        assertFalse("one activity still started", ShadowProcess.wasKilled(Process.myPid()));
        second.pause().stop();
        // Once the last started activity stops, the process is killed exactly then.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
