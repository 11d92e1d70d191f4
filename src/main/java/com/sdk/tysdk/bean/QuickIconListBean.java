package com.sdk.tysdk.bean;

/**
 * The platform's quick icon list reply: entries, each with its name and address, as the welfare
 * list has them.
 */
public class QuickIconListBean extends ActionListBean {
}
