/*
 * Callbacks the game implements to learn how init, login and payment end. Failures carry a
 * message, pay results the order number, and login success the openId and token.
 */
package com.rennotix.pay.inter;

/**
 * Results that SDKPlugin passes on to the game.
 */
public interface SDKPluginListener {
    void onInitSuccess();

    void onInitFailure(String msg);

    void onLoginSuccess(String openId, String token);

    void onLoginFailure(String msg);

    void onLoginCancel();

    void onChangeUser();

    void onLogout();

    void onPaySuccess(String orderNo);

    void onPayFailure(String orderNo);

    void onPayCancel();
}
