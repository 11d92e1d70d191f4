/*
 * Mutable order record filled by the game before pay. OrderTracker reads its CP order id, amount,
 * product id and product name when reporting order events.
 */
package com.lanrenia.sdk.market.data.model;

/**
 * 订单信息，由游戏填写；金额单位为分
 */
public class OrderInfo {
    private String CPOrderID;
    /**
     * In fen, so ExampleGame's 650 is 6.50 in whole units; an int caps an order at 2147483647 fen.
     */
    private int amount;
    private String productID;
    private String productName;
    private String productDesc;
    /**
     * Item quantity, separate from amount: ExampleGame buys 60 gems for 650.
     */
    private int count;
    /**
     * Null until set; ExampleGame passes an empty string.
     */
    private String extrasParams;

    public String getCPOrderID() {
        return CPOrderID;
    }

    public void setCPOrderID(String CPOrderID) {
        this.CPOrderID = CPOrderID;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }
}
