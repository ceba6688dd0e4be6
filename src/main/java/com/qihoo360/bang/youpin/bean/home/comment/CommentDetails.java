/*
 * Holds one comment as stored data: who wrote it, its text, level, time, the product it belongs
 * to, and its attached images. The class has only getters, setters and toString, with no checks or
 * derived values.
 */
package com.qihoo360.bang.youpin.bean.home.comment;

import java.util.ArrayList;

public class CommentDetails {

    /**
     * Unset int fields such as comment_id, comment_level and model_id read as 0, so a 0 cannot be
     * told apart from a value that was never given.
     */
    private int comment_id;
    private String comment_mobile;
    private String comment_content;
    private int comment_level;
    /**
     * The time is kept as the raw string, and nothing here parses or checks its format.
     */
    private String comment_create_time;
    /**
     * is_img and imgs are stored separately, and nothing keeps them consistent: is_img may be true
     * while imgs is null or empty.
     */
    private boolean is_img;

    private String product_name;//商品名称
    private String product_img;//产品图片
    private String head_img;// 用户头像
    private int model_id;//商品型号id
    /**
     * The list stays null until set, and the getter returns the same list, not a copy.
     */
    private ArrayList<CommentImg> imgs;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_mobile() {
        return comment_mobile;
    }

    public void setComment_mobile(String comment_mobile) {
        this.comment_mobile = comment_mobile;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getComment_level() {
        return comment_level;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }

    public String getComment_create_time() {
        return comment_create_time;
    }

    public void setComment_create_time(String comment_create_time) {
        this.comment_create_time = comment_create_time;
    }

    /**
     * For a boolean field named is_img, the getter takes the name isIs_img by prefixing "is" to
     * the field name.
     */
    public boolean isIs_img() {
        return is_img;
    }

    public void setIs_img(boolean is_img) {
        this.is_img = is_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public ArrayList<CommentImg> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<CommentImg> imgs) {
        this.imgs = imgs;
    }

    /**
     * Prints every field, including comment_mobile, and prints each image in imgs through
     * CommentImg.toString.
     */
    @Override
    public String toString() {
        return "CommentDetails{" +
                "comment_id=" + comment_id +
                ", comment_mobile='" + comment_mobile + '\'' +
                ", comment_content='" + comment_content + '\'' +
                ", comment_level=" + comment_level +
                ", comment_create_time='" + comment_create_time + '\'' +
                ", is_img=" + is_img +
                ", product_name='" + product_name + '\'' +
                ", product_img='" + product_img + '\'' +
                ", head_img='" + head_img + '\'' +
                ", model_id=" + model_id +
                ", imgs=" + imgs +
                '}';
    }
}
