/*
 * Wraps the flash_goods entry of the flash-sale section. The getter returns null when the entry
 * was never set.
 */
package com.qihoo360.bang.youpin.bean.home.flashsale;

public class FlashSaleBean {

    private FlashGoodBean flash_goods;

    public FlashGoodBean getFlash_goods() {
        return flash_goods;
    }

    public void setFlash_goods(FlashGoodBean flash_goods) {
        this.flash_goods = flash_goods;
    }

    @Override
    public String toString() {
        return "FlashSaleBean{" +
                "flash_goods=" + flash_goods +
                '}';
    }
}
