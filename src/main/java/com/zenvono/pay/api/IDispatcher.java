package com.zenvono.pay.api;

/**
 * Base of IDispatcher2; declares nothing of its own.
 */
public interface IDispatcher {
}
