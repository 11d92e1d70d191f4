/*
 * A WeChat order put together for the pay callback: amount, order number, token and pay info in
 * one flat object.
 */
package com.sdk.tysdk.bean;

/**
 * A WeChat order handed to the pay callback.
 */
public class WFTData {
    private String payamount;
    private String token_id;
    private String pay_info;
    private String order_no;

    public String getPayamount() {
        return payamount;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
