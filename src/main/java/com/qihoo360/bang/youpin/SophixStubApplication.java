/*
 * Acts as the Android Application stub that starts the Sophix hot-patch library before the real
 * application runs. attachBaseContext installs MultiDex and then configures and initializes
 * SophixManager with the app version and secret metadata. A load-status callback logs the patch
 * outcome and, when a restart is needed, registers the app's activity lifecycle callbacks. The
 * nested annotated class tells Sophix which application class to hand over to.
 */
package com.qihoo360.bang.youpin;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 *
 * Sophix入口类，专门用于初始化Sophix，不应包含任何业务逻辑。<br/>
 * 此类必须继承自SophixApplication，onCreate方法不需要实现。<br/>
 * SophixEntry中设为原先的Application类。
 */

public class SophixStubApplication extends SophixApplication {

    private final String logTag = "Sophix";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed after the base context is attached and before Sophix loads
        // classes from secondary dex files.
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Falls back to "0.0.0" when the package info lookup throws, so initialization still runs
        // with a version string.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // The version passed here is what Sophix uses to match patches, so a failed lookup above
        // means patches are matched against "0.0.0".
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("SOPHIX_ID_PLACEHOLDER", "SOPHIX_APP_SECRET_PLACEHOLDER",
                        "SOPHIX_RSA_SECRET_PLACEHOLDER")
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 补丁加载回调通知
                    if (code == 1) {
                        // 表明补丁加载成功
                        Log.i(logTag, "sophix load patch success!");
                    } else if (code == 12) {
                        // 表明新补丁生效需要重启
                        registerActivityLifecycleCallbacks(com.qihoo360.bang.youpin.api.lifecycle.AppLifecycleCallbacks.getInstance());
                        // The lifecycle callbacks are registered only in this branch, not on a
                        // successful load or any other code.
                        Log.i(logTag, "sophix preload patch success. restart app to make effect.");
                    } else {
                        Log.i(logTag, "sophix onLoad: else--->12");
                    }
                }).initialize();

    }

    @SophixEntry(BaseApplication.class)
    @Keep
    static class RealApplicationStub {
    }
}
