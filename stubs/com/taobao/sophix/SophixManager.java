/*
 * Stand-in for the Sophix hot-patch SDK (not served by a registry). There is no patch server:
 * initialize() reports that no patch is there; only a test's own call to reportPatchStatus makes
 * it report anything else.
 */
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final String TAG = "SophixManager";
    private static final int CODE_NO_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();
    private PatchLoadStatusListener listener;
    private String appVersion;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * The application is ignored here, unlike the SDK, which keeps it to load patches into.
     */
    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        reportPatchStatus(CODE_NO_PATCH, "no patch for version " + appVersion);
    }

    /** What the patch server would report; besides initialize(), only tests call this. */
    public void reportPatchStatus(int code, String info) {
        if (listener != null) {
            listener.onLoad(0, code, info, 0);
        }
    }

    public void killProcessSafely() {
        Log.i(TAG, "killProcessSafely: restarting to apply the patch");
        Process.killProcess(Process.myPid());
    }
}
