/*
 * Holds the scene and rate returned for a pay amount; rate is a double.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's coupon and rate reply for a pay amount.
 */
public class TYGameRateData {
    private String scene;
    private double rate;

    public String getScene() {
        return scene;
    }

    public double getRate() {
        return rate;
    }
}
