/*
 * Receives WeChat social callbacks through the inherited Umeng handling, adding no behaviour of
 * its own.
 */
package com.qihoo360.bang.ershoushouji.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
