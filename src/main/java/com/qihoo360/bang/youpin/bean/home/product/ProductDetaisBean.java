/*
 * Carries one product's fields as plain strings plus a nested image bean, with a getter and setter
 * for each field and a toString that quotes every string field. HomeAdapter reads the name, price,
 * com_price, discount and thum_img fields when it binds a list row. It does not read
 * model_attr_name or price_region.
 */
package com.qihoo360.bang.youpin.bean.home.product;

public class ProductDetaisBean {

    private String product_id;
    private String product_name;
    private String model_attr_name;
    /**
     * HomeAdapter loads this bean's getBig() value as the row picture and shows a placeholder when
     * that value is null.
     */
    private ProductImgBean thum_img;
    /**
     * Shown with a fullwidth yen sign in front, so it should hold only the amount.
     */
    private String price;
    /**
     * Shown with 折 after it, and only when com_price is also non-empty. An empty or null value
     * hides the discount badge.
     */
    private String discount;
    /**
     * An empty or null value hides both the struck-through original price and the discount badge.
     */
    private String com_price;
    private String price_region;


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getModel_attr_name() {
        return model_attr_name;
    }

    public void setModel_attr_name(String model_attr_name) {
        this.model_attr_name = model_attr_name;
    }

    public ProductImgBean getThum_img() {
        return thum_img;
    }

    public void setThum_img(ProductImgBean thum_img) {
        this.thum_img = thum_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCom_price() {
        return com_price;
    }

    public void setCom_price(String com_price) {
        this.com_price = com_price;
    }

    public String getPrice_region() {
        return price_region;
    }

    public void setPrice_region(String price_region) {
        this.price_region = price_region;
    }

    @Override
    public String toString() {
        return "ProductDetaisBean{" +
                "product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", model_attr_name='" + model_attr_name + '\'' +
                ", thum_img=" + thum_img +
                ", price='" + price + '\'' +
                ", discount='" + discount + '\'' +
                ", com_price='" + com_price + '\'' +
                ", price_region='" + price_region + '\'' +
                '}';
    }
}
