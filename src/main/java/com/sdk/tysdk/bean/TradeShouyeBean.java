package com.sdk.tysdk.bean;

/**
 * The platform's role trade list reply.
 */
public class TradeShouyeBean {
}
