/*
 * Getter-only model; discount reads 0.0 unless the field is set externally.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's promotion reply: the discount given.
 */
public class DiscountInformationBean {
    private double discount;

    public double getDiscount() {
        return discount;
    }
}
