/*
 * Describes a failed reply; its setters let code build one by hand as well as from parsing, and it
 * is handed to the failure callbacks.
 */
package com.sdk.tysdk.bean;

/**
 * A failed platform reply: its code, message and URL.
 */
public class OnetError {
    /**
     * The platform's error code; an unset one stays 0.
     */
    private int code;
    private String msg;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
