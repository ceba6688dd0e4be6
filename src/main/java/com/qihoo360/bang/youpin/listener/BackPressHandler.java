package com.qihoo360.bang.youpin.listener;

/**
 * A view that takes the back press first; false means it left it to the activity.
 */
public interface BackPressHandler {
    /**
     * True when the view used the press, so the activity must not act on it too.
     */
    boolean handleBackPressed();
}
