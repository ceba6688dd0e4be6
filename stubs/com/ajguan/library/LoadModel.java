/*
 * Stand-in for EasyRefreshLayout (not served by a registry): how the layout loads more; the app
 * pages through its list adapter instead, so the layout does not.
 */
package com.ajguan.library;

/**
 * Only NONE here, unlike the library's enum, which also has COMMON_MODEL and ADVANCE_MODEL.
 */
public enum LoadModel {
    NONE
}
