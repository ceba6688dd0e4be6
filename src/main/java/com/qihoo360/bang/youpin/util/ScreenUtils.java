package com.qihoo360.bang.youpin.util;

import android.content.res.Resources;

public class ScreenUtils {

    public static class StatusBarUtils {

        /** The system's status bar height in pixels, 0 where the system names none. */
        public static int getHeight() {
            Resources system = Resources.getSystem();
            // The dimension is looked up by name in the platform's resources. getIdentifier
            // returns 0 when the name is absent.
            int id = system.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? system.getDimensionPixelSize(id) : 0;
        }
    }
}
