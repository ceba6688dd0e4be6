package com.qihoo360.bang.youpin.api.share;

import com.qihoo360.bang.youpin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The six share targets, in the order of ShareSupportInfo's switches.
 */
public class ShareConstants {

    public static class Names {
        public static final String FIRST = "微信";
        public static final String SECOND = "朋友圈";
        public static final String THIRD = "QQ";
        public static final String FOURTH = "QQ空间";
        public static final String FIFTH = "微博";
        public static final String SIXTH = "复制链接";
    }

    public static class Tags {
        public static final SHARE_MEDIA FIRST = SHARE_MEDIA.WEIXIN;
        public static final SHARE_MEDIA SECOND = SHARE_MEDIA.WEIXIN_CIRCLE;
        public static final SHARE_MEDIA THIRD = SHARE_MEDIA.QQ;
        public static final SHARE_MEDIA FOURTH = SHARE_MEDIA.QZONE;
        public static final SHARE_MEDIA FIFTH = SHARE_MEDIA.SINA;
        /** Copying the link shares to no platform. */
        public static final SHARE_MEDIA SIXTH = null;
    }

    public static class Icons {
        public static final int FIRST = R.drawable.ic_share_wechat;
        public static final int SECOND = R.drawable.ic_share_moments;
        public static final int THIRD = R.drawable.ic_share_qq;
        public static final int FOURTH = R.drawable.ic_share_qzone;
        public static final int FIFTH = R.drawable.ic_share_weibo;
        public static final int SIXTH = R.drawable.ic_share_copy;
    }
}
