/*
 * Holds an official WeChat order reply: an int amount plus WeChat's pay request fields, all
 * public.
 */
package com.sdk.tysdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The platform's official WeChat order reply: the amount and WeChat's pay request values.
 */
public class WXGFBean {
    public int payamount;
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
