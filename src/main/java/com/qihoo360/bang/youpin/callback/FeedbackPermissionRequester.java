package com.qihoo360.bang.youpin.callback;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * An activity that can ask for the feedback permissions; the grant comes back to its
 * EasyPermissions callbacks.
 */
public interface FeedbackPermissionRequester extends EasyPermissions.PermissionCallbacks {
    /**
     * FeedbackLauncher calls this when the feedback permissions are missing.
     */
    void requestAliFeedBackPermission();
}
