/*
 * Read-only pair of a hot tag's name and its link, each with its own getter.
 */
package com.qihoo360.bang.youpin.bean.home.hottag;

public class HotTagBean {

    private String name;
    private String link_href;

    public String getName() {
        return name;
    }

    public String getLink_href() {
        return link_href;
    }
}
