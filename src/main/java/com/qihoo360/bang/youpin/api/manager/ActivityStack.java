/*
 * Keeps one shared registry of activities plus a current-activity pointer. Adding, removing,
 * setting and clearing are all left to callers. Lookups such as findWebActivity walk the list.
 * There is no locking around the plain ArrayList.
 */
package com.qihoo360.bang.youpin.api.manager;

import android.app.Activity;

import com.qihoo360.bang.youpin.ui.activity.WebActivity;

import java.util.ArrayList;

/**
 * The live activities of the app, in the order they were created, and the resumed one.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Oldest first. Duplicates are not prevented, and ArrayList.remove drops only the first match.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public ArrayList<Activity> getActivities() {
        // Returns the live list itself, so a caller that changes it changes the registry.
        return activities;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void clearCurrentActivity() {
        currentActivity = null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The newest live WebActivity, or null. */
    public WebActivity findWebActivity() {
        // Walks from the end, so the most recently added WebActivity wins.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof WebActivity) {
                return (WebActivity) activities.get(i);
            }
        }
        return null;
    }
}
