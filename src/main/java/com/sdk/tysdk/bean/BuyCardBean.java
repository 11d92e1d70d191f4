package com.sdk.tysdk.bean;

/**
 * The platform's pay-page reply (the cards on sale).
 */
public class BuyCardBean {
}
