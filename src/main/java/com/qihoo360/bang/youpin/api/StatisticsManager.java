package com.qihoo360.bang.youpin.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.qihoo360.bang.youpin.bean.StatisticsBean;
import com.umeng.analytics.MobclickAgent;

/**
 * The app's statistics, reported through Umeng. Pages say which paths are the product, orders and
 * pay pages (setStatisticsInfo) and whether the orders page is counted (setOrderStatistics).
 */
public class StatisticsManager {

    private static boolean orderStatistics;
    /**
     * setStatisticsInfo replaces this as a whole.
     */
    private static StatisticsBean statisticsBean = new StatisticsBean(null, null, null);

    public static void setOrderStatistics(Context context, boolean status) {
        orderStatistics = status;
    }

    public static void setStatisticsInfo(Context context, String json) {
        StatisticsBean bean = new Gson().fromJson(json, StatisticsBean.class);
        // Gson gives null for a null or empty json; the last paths then stay.
        if (bean != null) {
            statisticsBean = bean;
        }
    }

    /** Counts a loaded page whose path is the product, pay or (while counted) orders path. */
    public static void onPageLoaded(Context context, String url) {
        // Only the path part is matched; host and query never count.
        String path = url == null ? null : Uri.parse(url).getPath();
        if (path == null) {
            return;
        }
        // Checked in this order, so a path that contains both the product and the pay path counts
        // once, as product.
        if (path.contains(statisticsBean.getProduct())) {
            onEvent(context, "product", url);
        } else if (path.contains(statisticsBean.getPay())) {
            onEvent(context, "pay", url);
        } else if (orderStatistics && path.contains(statisticsBean.getOrders())) {
            onEvent(context, "orders", url);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
