package com.sdk.tysdk.bean;

/**
 * The user's gift list reply.
 */
public class MyGiftListBean {
}
