/*
 * Stand-in for the Sophix hot-patch SDK (not served by a registry): the patch load callback.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
