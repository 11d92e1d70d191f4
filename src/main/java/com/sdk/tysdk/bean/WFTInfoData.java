/*
 * One WeChat pay config from an order reply: a token id and its pay info.
 */
package com.sdk.tysdk.bean;

/**
 * A WeChat pay config in an order reply.
 */
public class WFTInfoData {
    private String token_id;
    private String pay_info;

    public String getToken_id() {
        return token_id;
    }

    public String getPay_info() {
        return pay_info;
    }
}
