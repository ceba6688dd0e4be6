/*
 * Holds three page paths used for statistics reporting. Each getter returns a fixed default path
 * when its field is null or empty, so reads never come back empty. The setters and toString still
 * store and print the raw value.
 */
package com.qihoo360.bang.youpin.bean;

import android.text.TextUtils;

/**
 * API上报统计功能返回的字段
 */
public class StatisticsBean {
    private String product;// "/youpin/product",//商品详情页面
    private String orders;// "/youpin/tinfo",//物流页面
    private String pay;// "/youpin/cashier",//收银台页面

    public StatisticsBean(String product, String orders, String pay) {
        this.product = product;
        this.orders = orders;
        this.pay = pay;
    }

    /**
     * For example, product set to "" or null makes this return "/youpin/product", while toString
     * still shows the empty or null value.
     */
    public String getProduct() {
        if (TextUtils.isEmpty(this.product)) {
            return "/youpin/product";
        }
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getOrders() {
        if (TextUtils.isEmpty(this.orders)) {
            return "/youpin/tinfo";
        }
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getPay() {
        if (TextUtils.isEmpty(this.pay)) {
            return "/youpin/cashier";
        }
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    @Override
    public String toString() {
        return "StatisticsBean{" +
                "product='" + product + '\'' +
                ", orders='" + orders + '\'' +
                ", pay='" + pay + '\'' +
                '}';
    }
}
