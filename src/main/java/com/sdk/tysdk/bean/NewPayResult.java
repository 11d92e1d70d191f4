/*
 * Carries only the order number from a pay order reply.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's reply to a new pay order: the order number that pays and checks take.
 */
public class NewPayResult {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
