package com.qihoo360.bang.youpin.api;

import android.Manifest;

/**
 * Permission lists; Permissions.permissions gates the feedback screen in FeedbackLauncher.
 */
public class PermissionConfig {

    public static class Permissions {
        /** What the Ali feedback screen needs: attachments, photos and voice notes. */
        public static final String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }
}
