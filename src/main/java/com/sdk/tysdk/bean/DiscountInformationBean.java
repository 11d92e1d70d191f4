package com.sdk.tysdk.bean;

/**
 * The platform's promotion reply.
 */
public class DiscountInformationBean {
}
