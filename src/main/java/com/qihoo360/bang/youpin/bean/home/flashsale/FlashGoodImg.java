/*
 * Read-only holder of a single string, old, exposed by one getter.
 */
package com.qihoo360.bang.youpin.bean.home.flashsale;

public class FlashGoodImg {

    private String old;

    public String getOld() {
        return old;
    }
}
