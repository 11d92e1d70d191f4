/*
 * Immutable pay result handed to PayCallback.onSuccess, with fields fixed at construction.
 */
package com.chuanqu.common.data;

/**
 * 支付成功后交给游戏的订单信息
 */
public class IPayInfo {
    private final String productId;
    private final String cpOrderId;
    private final String productName;

    /**
     * Argument order is productId, cpOrderId, productName; all three are Strings, so swapped
     * arguments still compile. Values are stored as given, null included.
     */
    public IPayInfo(String productId, String cpOrderId, String productName) {
        this.productId = productId;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductName() {
        return productName;
    }
}
