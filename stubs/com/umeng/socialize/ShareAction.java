/*
 * Stand-in for Umeng share (not served by a registry): hands the text to the platform's app with
 * the system's send intent; where that app is not installed, the share ends in onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text).setPackage(platform.appPackage);
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new IllegalStateException(platform.appPackage + " is not installed"));
            return;
        }
        activity.startActivity(send);
        // onResult comes as soon as the app opens, not when the share is done as in the library.
        listener.onResult(platform);
    }
}
