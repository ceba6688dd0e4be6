/*
 * Stand-in for the Ali feedback SDK (not served by a registry): opens a plain feedback screen;
 * there is no feedback server to send to.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.content.Intent;

public class FeedbackAPI {

    public static void openFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
