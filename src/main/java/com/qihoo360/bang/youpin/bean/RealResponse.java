/*
 * Generic response wrapper in which errno 0 means success and result carries the payload.
 */
package com.qihoo360.bang.youpin.bean;

public class RealResponse<T> {

    public int errno;
    public String errmsg;
    public T result;

    public boolean success() {
        return errno == 0;
    }
}
