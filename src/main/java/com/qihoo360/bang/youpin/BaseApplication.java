package com.qihoo360.bang.youpin;

import android.app.Application;

import com.qihoo360.bang.youpin.receiver.NetworkReceiver;

/**
 * The real application, started by Sophix once patch loading is done (see SophixStubApplication).
 */
public class BaseApplication extends Application {

    /**
     * Runs once per process, so the connectivity receiver is registered once for the whole
     * process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Connectivity broadcasts reach the activities that observe NetworkReceiver.
        NetworkReceiver.getInstance().register(this);
    }
}
