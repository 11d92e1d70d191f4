/*
 * Immutable pair exposed as public final fields, read directly since there are no getters.
 */
package com.sdk.tysdk.bean;

/**
 * A failure handed to a pay callback: a code and a message.
 */
public class ErrorMsg {
    public final int code;
    public final String msg;

    public ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
