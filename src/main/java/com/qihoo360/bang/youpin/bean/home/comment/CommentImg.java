/*
 * Describes one image attached to a comment: its id plus a small URL and a large URL, all held as
 * plain strings.
 */
package com.qihoo360.bang.youpin.bean.home.comment;

public class CommentImg {

    /**
     * img_id is a String, whereas comment_id in CommentDetails is an int.
     */
    private String img_id;
    private String mini_url;
    private String big_url;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getMini_url() {
        return mini_url;
    }

    public void setMini_url(String mini_url) {
        this.mini_url = mini_url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    @Override
    public String toString() {
        return "CommentImg{" +
                "img_id='" + img_id + '\'' +
                ", mini_url='" + mini_url + '\'' +
                ", big_url='" + big_url + '\'' +
                '}';
    }
}
