/*
 * Stand-in for Umeng share (not served by a registry): how a share ended.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Only two callbacks here, unlike the library's listener, which also has onStart and onCancel.
 */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);
}
