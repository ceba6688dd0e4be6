package com.qihoo360.bang.youpin.api;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Application-wide Glide module.
 */
@GlideModule(glideName = "ImageLoader")
public class AppGlide extends AppGlideModule {
}
