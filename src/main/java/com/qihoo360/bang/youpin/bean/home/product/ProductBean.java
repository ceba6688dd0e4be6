/*
 * Wraps a list of ProductDetaisBean entries in the good_list field with a getter and setter, and
 * its toString prints each entry through that entry's own toString.
 */
package com.qihoo360.bang.youpin.bean.home.product;

import java.util.ArrayList;

public class ProductBean {

    private ArrayList<ProductDetaisBean> good_list;

    public ArrayList<ProductDetaisBean> getGood_list() {
        return good_list;
    }

    public void setGood_list(ArrayList<ProductDetaisBean> good_list) {
        this.good_list = good_list;
    }

    @Override
    public String toString() {
        return "ProductBean{" +
                "good_list=" + good_list +
                '}';
    }
}
