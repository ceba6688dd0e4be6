package com.qihoo360.bang.youpin.bean.home.banner;

/**
 * One carousel image and the page it opens.
 */
public class BannerDetails {

    /**
     * The image URL loaded by BannerAdapter; a tap opens link in WebActivity.
     */
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
