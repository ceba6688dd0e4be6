/*
 * Read-only holder of a product's big image string, exposed by one getter.
 */
package com.qihoo360.bang.youpin.bean.home.product;

public class ProductImgBean {

    private String big;

    public String getBig() {
        return big;
    }
}
