package com.qihoo360.bang.youpin.bean.bus;

/**
 * Posted on EventBus when a page tells the app that the user logged in.
 */
public class WebViewLoginSuccess {
}
