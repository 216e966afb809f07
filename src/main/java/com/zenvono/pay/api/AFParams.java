package com.zenvono.pay.api;

/**
 * Pay parameters taken by IDispatcher2.pay; nothing reads them yet.
 */
public class AFParams {
}
