package com.qihoo360.bang.youpin.api.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.taobao.sophix.SophixManager;

/**
 * Registered once a Sophix patch needs a restart: the process is restarted as soon as no
 * activity is started any more, that is when the app went to the background.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleCallbacks INSTANCE = new AppLifecycleCallbacks();

    /**
     * Started minus stopped activities since registration; activities started before registering
     * are not counted.
     */
    private int startedCount;

    public static AppLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // At or below zero: an activity started before registration is not counted, so its stop
        // can already bring the count below zero and restart.
        if (startedCount <= 0) {
            // Reset so that callbacks arriving before the kill count from zero.
            startedCount = 0;
            SophixManager.getInstance().killProcessSafely();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
