/*
 * Carries only the pay page URL from a mini-program order reply.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's mini-program pay order reply: the pay page.
 */
public class SpaySmallBean {
    public String url;
}
