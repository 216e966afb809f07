/*
 * Callbacks the implementation fires for init, login, account, pay, anti-addiction query and
 * real-name results. On pay failure, the implementation stub passes the order id as the message.
 */
package com.zenvono.pay.inter;

/**
 * Results that the SDK implementation reports back.
 */
public interface ZenvoNoSDKListener {
    void onInitSuccess();

    void onInitFailure(String message);

    void onLoginSuccess(String sunID, String token);

    void onLoginFailure(String message);

    void onLoginCancel();

    void onChangeUser();

    void onLogout();

    void onPreventWallowQuery(String jsonString);

    void onRealNameRegister(String message);

    void onPaySuccess(String orderID);

    void onPayFailure(String message);

    void onPayCancel();

    void onPayUnderway(String orderId);
}
