package com.sdk.tysdk.bean;

/**
 * The platform's mini-program pay order reply.
 */
public class SpaySmallBean {
}
