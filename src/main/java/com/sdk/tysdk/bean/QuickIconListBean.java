package com.sdk.tysdk.bean;

/**
 * The platform's quick icon list reply.
 */
public class QuickIconListBean {
}
