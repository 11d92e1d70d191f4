/*
 * Holds the parsed coupon reply: a list of coupons, each only an integer id and a name, exposed
 * through getters with no setters.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The user's coupon list, the platform's bare array wrapped under "data".
 */
public class MyCouponListBean {
    /**
     * Stays null when the reply has no data; callers must check before iterating.
     */
    private List<Coupon> data;

    public List<Coupon> getData() {
        return data;
    }

    /**
     * One coupon; its coupon_id is what the pay calls take.
     */
    public static class Coupon {
        private int coupon_id;
        private String name;

        public int getCoupon_id() {
            return coupon_id;
        }

        public String getName() {
            return name;
        }
    }
}
