/*
 * Records, for each share channel, whether a page allows sharing there, with each flag stored as
 * an int where 1 means allowed. getShareTypeBySHARE_MEDIA turns an Umeng SHARE_MEDIA value into
 * the name of the matching flag field. isSupport turns a flag value into a Boolean. The two
 * methods read no fields, so the caller must look up the flag itself and pass its value to
 * isSupport.
 */
package com.qihoo360.bang.youpin.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareSupportInfo {

    /**
     * Every flag is a raw int, and nothing here limits it to 0 or 1.
     */
    private int onMenuShareAppMessage;//分享给朋友1支持  0不支持
    private int onMenuShareTimeline;//分享朋友圈1支持  0不支持
    private int onMenuShareQQ;// 分享给QQ1支持  0不支持
    private int onMenuShareQZone; //分享到QQ空间1支持  0不支持
    private int onMenuShareWeibo;// 分享到微博1支持  0不支持
    private int onMenuCopyUrl;//复制链接1支持  0不支持

    public ShareSupportInfo(int onMenuShareAppMessage, int onMenuShareTimeline,
                            int onMenuShareQQ, int onMenuShareQZone, int onMenuShareWeibo, int onMenuCopyUrl) {
        this.onMenuShareAppMessage = onMenuShareAppMessage;
        this.onMenuShareTimeline = onMenuShareTimeline;
        this.onMenuShareQQ = onMenuShareQQ;
        this.onMenuShareQZone = onMenuShareQZone;
        this.onMenuShareWeibo = onMenuShareWeibo;
        this.onMenuCopyUrl = onMenuCopyUrl;
    }

    public int getOnMenuShareAppMessage() {
        return onMenuShareAppMessage;
    }

    public void setOnMenuShareAppMessage(int onMenuShareAppMessage) {
        this.onMenuShareAppMessage = onMenuShareAppMessage;
    }

    public int getOnMenuShareTimeline() {
        return onMenuShareTimeline;
    }

    public void setOnMenuShareTimeline(int onMenuShareTimeline) {
        this.onMenuShareTimeline = onMenuShareTimeline;
    }

    public int getOnMenuShareQQ() {
        return onMenuShareQQ;
    }

    public void setOnMenuShareQQ(int onMenuShareQQ) {
        this.onMenuShareQQ = onMenuShareQQ;
    }

    public int getOnMenuShareQZone() {
        return onMenuShareQZone;
    }

    public void setOnMenuShareQZone(int onMenuShareQZone) {
        this.onMenuShareQZone = onMenuShareQZone;
    }

    public int getOnMenuShareWeibo() {
        return onMenuShareWeibo;
    }

    public void setOnMenuShareWeibo(int onMenuShareWeibo) {
        this.onMenuShareWeibo = onMenuShareWeibo;
    }

    public int getOnMenuCopyUrl() {
        return onMenuCopyUrl;
    }

    public void setOnMenuCopyUrl(int onMenuCopyUrl) {
        this.onMenuCopyUrl = onMenuCopyUrl;
    }

    @Override
    public String toString() {
        return "ShareSupportInfo{" +
                "onMenuShareAppMessage=" + onMenuShareAppMessage +
                ", onMenuShareTimeline=" + onMenuShareTimeline +
                ", onMenuShareQQ=" + onMenuShareQQ +
                ", onMenuShareQZone=" + onMenuShareQZone +
                ", onMenuShareWeibo=" + onMenuShareWeibo +
                ", onMenuCopyUrl=" + onMenuCopyUrl +
                '}';
    }

    /**
     * 1-支持，0-不支持
     */
    public Boolean isSupport(int support) {
        // Only exactly 1 counts as allowed, so 0, 2 and -1 all give false. The result is boxed,
        // but it is never null.
        return support == 1;
    }

    /**
     * Maps a channel to a field name, for example QZONE gives "onMenuShareQZone". The constant is
     * always on the left of equals, so a null argument does not throw.
     */
    public static String getShareTypeBySHARE_MEDIA(SHARE_MEDIA share_media) {
        // Any value not matched below, including null, keeps this default, so every unknown
        // channel is treated as copy-link.
        String shareType = "onMenuCopyUrl";
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            shareType = "onMenuShareAppMessage";
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            shareType = "onMenuShareTimeline";
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            shareType = "onMenuShareQQ";
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            shareType = "onMenuShareQZone";
        } else if (SHARE_MEDIA.SINA.equals(share_media)) {
            shareType = "onMenuShareWeibo";
        }
        return shareType;
    }
}
