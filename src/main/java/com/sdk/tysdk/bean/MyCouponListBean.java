package com.sdk.tysdk.bean;

/**
 * The user's coupon list, the platform's bare array wrapped under "data".
 */
public class MyCouponListBean {
}
