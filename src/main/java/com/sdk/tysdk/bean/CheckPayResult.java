package com.sdk.tysdk.bean;

/**
 * The platform's order-state reply.
 */
public class CheckPayResult {
}
