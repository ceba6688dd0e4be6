/*
 * Read-only holder of a list of flash-sale goods; its getter returns the stored list itself.
 */
package com.qihoo360.bang.youpin.bean.home.flashsale;

import java.util.ArrayList;

public class FlashGoodBean {

    private ArrayList<FlashGoodDetails> flash_list;

    public ArrayList<FlashGoodDetails> getFlash_list() {
        return flash_list;
    }
}
