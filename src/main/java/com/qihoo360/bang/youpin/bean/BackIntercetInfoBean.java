/*
 * Holds the message, cancel-button text and OK-button text parsed from JSON by jsonToBean. check()
 * reports whether all three are present, and convert() trims slashes off the message. convert()
 * changes this instance and returns it, so it can be chained after jsonToBean.
 */
package com.qihoo360.bang.youpin.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

public class BackIntercetInfoBean {
    /**
     * The "" defaults apply only until the constructor runs, and it assigns its arguments as
     * given, so passing null replaces an empty string with null.
     */
    private String content = "";
    private String cancelBtnText = "";
    private String okBtnText = "";

    public BackIntercetInfoBean(String content, String cancelBtnText, String okBtnText) {
        this.content = content;
        this.cancelBtnText = cancelBtnText;
        this.okBtnText = okBtnText;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancelBtnText() {
        return this.cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public String getOkBtnText() {
        return this.okBtnText;
    }

    public void setOkBtnText(String okBtnText) {
        this.okBtnText = okBtnText;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is true only when all three texts hold
     * at least one character.
     */
    public boolean check() {
        return !TextUtils.isEmpty(this.getContent()) && !TextUtils.isEmpty(this.getOkBtnText()) && !TextUtils.isEmpty(this.getCancelBtnText());
    }

    @Override
    public String toString() {
        return "BackIntercetInfoBean{" +
                "content='" + content + '\'' +
                ", cancelBtnText='" + cancelBtnText + '\'' +
                ", okBtnText='" + okBtnText + '\'' +
                '}';
    }

    /**
     * Removes at most one slash from each end: "/a/b/" becomes "a/b", "//x" becomes "/x", and "/"
     * becomes "". A null content throws NullPointerException at startsWith.
     */
    public BackIntercetInfoBean convert() {
        String content = this.getContent();
        if (content.startsWith("/")) {
            content = content.substring(1, content.length());
        }
        if (content.endsWith("/")) {
            content = content.substring(0, content.length() - 1);
        }
        this.setContent(content);
        return this;
    }

    /**
     * Creates a new Gson on each call and maps the JSON keys content, cancelBtnText and okBtnText
     * onto the fields of the same name.
     */
    public static BackIntercetInfoBean jsonToBean(@NonNull String jsonstr) {
        return new Gson().fromJson(jsonstr, BackIntercetInfoBean.class);
    }
}
