/*
 * Adds no state or behaviour: its constructor passes the four strings to the parent, so it is
 * usable wherever that type is.
 */
package com.rennotix.pay.entity;

/**
 * The order as the game builds it; SDKPlugin hands it on unchanged as the SDK's own OrderInfo.
 */
public class OrderInfo extends com.zenvono.pay.entity.OrderInfo {
    public OrderInfo(String orderId, String orderAmount, String productName, String productDesc) {
        super(orderId, orderAmount, productName, productDesc);
    }
}
