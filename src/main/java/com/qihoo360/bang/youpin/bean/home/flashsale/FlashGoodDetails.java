/*
 * Describes one flash-sale product or gift pack as a flat bean with getters and setters and no
 * logic. Prices are split between the numeric fields price, pack_price and real_price and the
 * string flash_price. The status, type and label fields are codes kept as strings, so they must be
 * compared as strings, for example "2" and not 2. Nothing here derives one field from another:
 * flash_status and flash_saling are read as given, and flash_percent is stored as given.
 */
package com.qihoo360.bang.youpin.bean.home.flashsale;

public class FlashGoodDetails {

    /**
     * product_id is a long while the other ids are ints, so only this id can hold values above
     * 2147483647.
     */
    private long product_id;
    private int class_id;
    private int brand_id;
    private int model_id;
    private String product_name;// 商品的名称///商品名称
    private String model_attr_name;
    /**
     * The nested image object stays null when it is not set.
     */
    private FlashGoodImg thum_img;///商品图片

    /**
     * price is a double while flash_price is a String. Comparing them needs a parse such as
     * Double.parseDouble(flash_price), which throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    private double price;//商品原价/礼包原价///商品原价/礼包原价
    private String status;// 商品/礼包上下架状态
    private String first_show;// 是否为首页商品
    private String lunbo;
    /**
     * Compare this as a string: "2" matches, but an int 2 would need a conversion first.
     */
    private String huodong_type;// 1,普通商品 2、限时抢购 3、G码订单 4、代充订单 5、延保 6、加速 7、点券充值 8、限时抢购到
    private String label;////商品/礼包角标///商品/礼包角标 1,普通 hot热 new 新 act 特惠
    private String product_type; // 1礼包  0 商品
    /**
     * Unset doubles such as pack_price and real_price read as 0.0, which cannot be told apart from
     * a real price of zero.
     */
    private double pack_price;// 礼包原价
    private double real_price;// 	礼包底价
    private String chengse;

    /**
     * The start and end times stay raw strings, and nothing here parses them or checks that the
     * start comes before the end.
     */
    private String flash_start_time;
    private String flash_end_time;

    private String flash_price;///商品/礼包闪购价///商品/礼包闪购价 (接口已经加了原有的floatValue字符串)
    private String product_desc;///商品/礼包描述///商品/礼包描述
    private String hdfk_status;
    private String youhui_flag;
    private String wh_id;
    /**
     * huabei_free_fq_nums is a String, so any count in it must be parsed before doing arithmetic.
     */
    private String huabei_free_fq_nums;
    private String hs_model_id;
    /**
     * sku_id is an int, while the related ids wh_id and hs_model_id are strings.
     */
    private int sku_id; //skuid

    private String label_tag;
    private String flash_status; //后端计算好的标签：剩余多少

    private String brand_name; //品牌名
    private String model_name; //型号

    private String flash_saling;//后端计算好的标签：剩余多少
    /**
     * flash_percent is a float with no range enforced here, so it holds whatever value was set.
     */
    private float flash_percent;

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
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

    public FlashGoodImg getThum_img() {
        return thum_img;
    }

    public void setThum_img(FlashGoodImg thum_img) {
        this.thum_img = thum_img;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFirst_show() {
        return first_show;
    }

    public void setFirst_show(String first_show) {
        this.first_show = first_show;
    }

    public String getLunbo() {
        return lunbo;
    }

    public void setLunbo(String lunbo) {
        this.lunbo = lunbo;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public double getPack_price() {
        return pack_price;
    }

    public void setPack_price(double pack_price) {
        this.pack_price = pack_price;
    }

    public double getReal_price() {
        return real_price;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    public String getChengse() {
        return chengse;
    }

    public void setChengse(String chengse) {
        this.chengse = chengse;
    }

    public String getFlash_start_time() {
        return flash_start_time;
    }

    public void setFlash_start_time(String flash_start_time) {
        this.flash_start_time = flash_start_time;
    }

    public String getFlash_end_time() {
        return flash_end_time;
    }

    public void setFlash_end_time(String flash_end_time) {
        this.flash_end_time = flash_end_time;
    }

    public String getFlash_price() {
        return flash_price;
    }

    public void setFlash_price(String flash_price) {
        this.flash_price = flash_price;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getHdfk_status() {
        return hdfk_status;
    }

    public void setHdfk_status(String hdfk_status) {
        this.hdfk_status = hdfk_status;
    }

    public String getYouhui_flag() {
        return youhui_flag;
    }

    public void setYouhui_flag(String youhui_flag) {
        this.youhui_flag = youhui_flag;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public String getHuabei_free_fq_nums() {
        return huabei_free_fq_nums;
    }

    public void setHuabei_free_fq_nums(String huabei_free_fq_nums) {
        this.huabei_free_fq_nums = huabei_free_fq_nums;
    }

    public String getHs_model_id() {
        return hs_model_id;
    }

    public void setHs_model_id(String hs_model_id) {
        this.hs_model_id = hs_model_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getLabel_tag() {
        return label_tag;
    }

    public void setLabel_tag(String label_tag) {
        this.label_tag = label_tag;
    }

    public String getFlash_status() {
        return flash_status;
    }

    public void setFlash_status(String flash_status) {
        this.flash_status = flash_status;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getFlash_saling() {
        return flash_saling;
    }

    public void setFlash_saling(String flash_saling) {
        this.flash_saling = flash_saling;
    }

    public float getFlash_percent() {
        return flash_percent;
    }

    public void setFlash_percent(float flash_percent) {
        this.flash_percent = flash_percent;
    }

    /**
     * Builds a single line with every field. thum_img is printed through its own toString, and a
     * null thum_img prints as "null".
     */
    @Override
    public String toString() {
        return "FlashGoodDetails{" +
                "product_id=" + product_id +
                ", class_id=" + class_id +
                ", brand_id=" + brand_id +
                ", model_id=" + model_id +
                ", product_name='" + product_name + '\'' +
                ", model_attr_name='" + model_attr_name + '\'' +
                ", thum_img=" + thum_img +
                ", price=" + price +
                ", status='" + status + '\'' +
                ", first_show='" + first_show + '\'' +
                ", lunbo='" + lunbo + '\'' +
                ", huodong_type='" + huodong_type + '\'' +
                ", label='" + label + '\'' +
                ", product_type='" + product_type + '\'' +
                ", pack_price=" + pack_price +
                ", real_price=" + real_price +
                ", chengse='" + chengse + '\'' +
                ", flash_start_time='" + flash_start_time + '\'' +
                ", flash_end_time='" + flash_end_time + '\'' +
                ", flash_price='" + flash_price + '\'' +
                ", product_desc='" + product_desc + '\'' +
                ", hdfk_status='" + hdfk_status + '\'' +
                ", youhui_flag='" + youhui_flag + '\'' +
                ", wh_id='" + wh_id + '\'' +
                ", huabei_free_fq_nums='" + huabei_free_fq_nums + '\'' +
                ", hs_model_id='" + hs_model_id + '\'' +
                ", sku_id=" + sku_id +
                ", label_tag='" + label_tag + '\'' +
                ", flash_status='" + flash_status + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", model_name='" + model_name + '\'' +
                ", flash_saling='" + flash_saling + '\'' +
                ", flash_percent='" + flash_percent + '\'' +
                '}';
    }
}
