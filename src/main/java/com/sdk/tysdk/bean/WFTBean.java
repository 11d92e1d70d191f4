/*
 * Holds a WeChat order reply: amount and order number as strings, plus two alternative pay
 * configs.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's WeChat order reply: amount, order number and pay configs.
 */
public class WFTBean {
    private String payamount;
    private String order_no;
    /**
     * Each config is its own token_id and pay_info pair; either may be null when the reply omits
     * it.
     */
    private WFTInfoData spayconfig;
    private WFTInfoData nowpayconfig;

    public String getPayamount() {
        return payamount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public WFTInfoData getSpayconfig() {
        return spayconfig;
    }

    public WFTInfoData getNowpayconfig() {
        return nowpayconfig;
    }
}
