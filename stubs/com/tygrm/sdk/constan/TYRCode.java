/*
 * Stand-in for the channel SDK's code holder (com.tygrm.sdk): the real one ships with the channel's
 * SDK. Only the field the project's code sets is here.
 */
package com.tygrm.sdk.constan;

public class TYRCode {
    /**
     * The pay scene the platform last sent with its coupon rates.
     */
    public static String scene;
}
