package com.sdk.tysdk.bean;

/**
 * The platform's official WeChat order reply.
 */
public class WXGFBean {
    public int payamount;
}
