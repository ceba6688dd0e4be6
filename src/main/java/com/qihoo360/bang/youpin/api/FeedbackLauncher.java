package com.qihoo360.bang.youpin.api;

import android.app.Activity;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.qihoo360.bang.youpin.api.manager.ActivityStack;
import com.qihoo360.bang.youpin.callback.FeedbackPermissionRequester;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Opens the Ali feedback screen from the current activity once its permissions are granted;
 * otherwise the activity asks for them and comes back here through toFeedBackActivity().
 */
public class FeedbackLauncher {

    public static void launch() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Without a current activity nothing is opened and no permission is asked.
        if (activity == null) {
            return;
        }
        // An activity that is not a FeedbackPermissionRequester gets neither the screen nor a
        // request.
        if (EasyPermissions.hasPermissions(activity, PermissionConfig.Permissions.permissions)) {
            FeedbackAPI.openFeedbackActivity(activity);
        } else if (activity instanceof FeedbackPermissionRequester) {
            ((FeedbackPermissionRequester) activity).requestAliFeedBackPermission();
        }
    }
}
