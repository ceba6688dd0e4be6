/*
 * Pairs each share target with its label, its Umeng SHARE_MEDIA platform and its icon drawable.
 * The pairing uses three nested classes whose fields share the same six names, so one target is
 * read as Names.X, Tags.X and Icons.X together.
 */
package com.qihoo360.bang.youpin.api.share;

import com.qihoo360.bang.youpin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The six share targets, in the order of ShareSupportInfo's switches.
 */
public class ShareConstants {

    public static class Names {
        /**
         * User-facing labels, written in Chinese.
         */
        public static final String WECHAT = "微信";
        public static final String MOMENTS = "朋友圈";
        public static final String QQ = "QQ";
        public static final String QZONE = "QQ空间";
        public static final String WEIBO = "微博";
        public static final String COPY_LINK = "复制链接";
    }

    public static class Tags {
        /**
         * Umeng platform each target is sent to; WEIBO maps to SINA.
         */
        public static final SHARE_MEDIA WECHAT = SHARE_MEDIA.WEIXIN;
        public static final SHARE_MEDIA MOMENTS = SHARE_MEDIA.WEIXIN_CIRCLE;
        public static final SHARE_MEDIA QQ = SHARE_MEDIA.QQ;
        public static final SHARE_MEDIA QZONE = SHARE_MEDIA.QZONE;
        public static final SHARE_MEDIA WEIBO = SHARE_MEDIA.SINA;
        /** Copying the link shares to no platform. */
        public static final SHARE_MEDIA COPY_LINK = null;
    }

    public static class Icons {
        /**
         * Icon drawable for each target, matched to the other classes by field name.
         */
        public static final int WECHAT = R.drawable.ic_share_wechat;
        public static final int MOMENTS = R.drawable.ic_share_moments;
        public static final int QQ = R.drawable.ic_share_qq;
        public static final int QZONE = R.drawable.ic_share_qzone;
        public static final int WEIBO = R.drawable.ic_share_weibo;
        public static final int COPY_LINK = R.drawable.ic_share_copy;
    }
}
