package com.sdk.tysdk.bean;

/**
 * The platform's reply to a new pay order.
 */
public class NewPayResult {
}
