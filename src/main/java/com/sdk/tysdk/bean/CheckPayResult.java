/*
 * Getter-only model; a fresh object reads status 0, meaning not paid, and order_no null.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's order-state reply: the order number and its pay status (1 paid).
 */
public class CheckPayResult {
    private String order_no;
    private int status;

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }
}
