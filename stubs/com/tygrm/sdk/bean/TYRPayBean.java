/*
 * Stand-in for the channel SDK's pay result (com.tygrm.sdk).
 */
package com.tygrm.sdk.bean;

public class TYRPayBean {
    private final String msg;

    public TYRPayBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
