package com.sdk.tysdk.bean;

/**
 * The platform's gift list reply.
 */
public class GiftListBean {
}
