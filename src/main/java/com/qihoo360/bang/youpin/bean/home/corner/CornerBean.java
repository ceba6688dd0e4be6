package com.qihoo360.bang.youpin.bean.home.corner;

/**
 * One corner tile: image, description (a {braced} part is highlighted) and the page it opens.
 */
public class CornerBean {

    private String img;
    /**
     * Field names follow the JSON keys, because Gson fills fields by name.
     */
    private String miaoshu;
    private String link;

    public String getImg() {
        return img;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getLink() {
        return link;
    }
}
