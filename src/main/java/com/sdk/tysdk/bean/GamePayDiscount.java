/*
 * Getter-only model; discount reads 0.0 until the field is set externally.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's pay discount reply: the discount given.
 */
public class GamePayDiscount {
    private double discount;

    public double getDiscount() {
        return discount;
    }
}
