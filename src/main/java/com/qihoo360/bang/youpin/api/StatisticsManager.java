package com.qihoo360.bang.youpin.api;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's statistics, reported through Umeng.
 */
public class StatisticsManager {

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
