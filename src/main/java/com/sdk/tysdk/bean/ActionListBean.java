package com.sdk.tysdk.bean;

/**
 * The platform's welfare (activity) list reply.
 */
public class ActionListBean {
}
