package com.qihoo360.bang.youpin.api;

/**
 * Application-wide Glide module.
 */
public class AppGlide extends com.bumptech.glide.d.a_2 {
}
