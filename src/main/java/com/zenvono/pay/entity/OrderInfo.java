/*
 * Immutable holder of four strings fixed at construction and read through getters. Nothing is
 * checked, so null or a malformed value passes through unchanged.
 */
package com.zenvono.pay.entity;

/**
 * One order handed to the implementation's pay call. The amount stays the string the game sent.
 */
public class OrderInfo {
    private final String orderId;
    /**
     * Not parsed here, so "6.00" and "6" remain distinct strings all the way to the pay call.
     */
    private final String orderAmount;
    private final String productName;
    private final String productDesc;

    public OrderInfo(String orderId, String orderAmount, String productName, String productDesc) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
