package com.qihoo360.bang.youpin.bean.bus;

/**
 * Posted on EventBus when WeChat reports a successful payment.
 */
public class WxPaySuccessEvent {
}
