/*
 * Imitates the sign-in and billing singleton without a server: init stores the listener and
 * reports success at once, login sets openId to a random UUID and passes a second UUID as token,
 * and logout or account change clear it, so isLogin holds only while openId is non-empty. Payment
 * reports success or failure for the order id by the static paid flag, false until setPaid changes
 * it for all callers. init must run before login, logout, account change or pay, which report to
 * its listener. Most other calls, lifecycle callbacks included, only log their name and arguments.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenvono.pay.api.ActivityCallbacks;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.RoleType;
import com.zenvono.pay.inter.WebRefreshListener;
import com.zenvono.pay.inter.ZenvoNoSDKListener;

import java.util.UUID;

/**
 * Stand-in for the sign-in/billing implementation that ZenvoNoSDK finds by reflection (outside
 * code, not part of this project). It talks to no server: sign-in makes a new local account with a
 * fresh id and token, billing answers unpaid unless a test's own call to setPaid has made it paid,
 * and every call that arrives, lifecycle events included, is logged under the tag "ZenvoNoPaySDK"
 * as its name and arguments.
 */
public class ZenvoNoPaySDK implements ActivityCallbacks {
    public static final String TAG = "ZenvoNoPaySDK";
    public static final String CHANNEL_ID = "local";

    private static final ZenvoNoPaySDK INSTANCE = new ZenvoNoPaySDK();
    private static boolean paid = false;

    private ZenvoNoSDKListener listener;
    private String openId = "";
    private boolean debugMode = false;

    public static ZenvoNoPaySDK getInstance() {
        return INSTANCE;
    }

    /** For tests only: makes the next payments succeed (true) or fail (false). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void log(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(part instanceof Activity ? part.getClass().getSimpleName() : part);
        }
        Log.i(TAG, line.toString());
    }

    public void init(Activity activity, ZenvoNoSDKListener listener) {
        log("init", activity);
        this.listener = listener;
        listener.onInitSuccess();
    }

    public void anfanLogin(Activity activity) {
        log("anfanLogin", activity);
        openId = UUID.randomUUID().toString();
        listener.onLoginSuccess(openId, UUID.randomUUID().toString());
    }

    public void anfanLogout(Activity activity) {
        log("anfanLogout", activity);
        openId = "";
        listener.onLogout();
    }

    public void changeAccount(Activity activity) {
        log("changeAccount", activity);
        openId = "";
        listener.onChangeUser();
    }

    public void anFanPay(Activity activity, OrderInfo order, String notifyUrl) {
        log("anFanPay", activity, order.getOrderId(), order.getOrderAmount(), order.getProductName(),
                order.getProductDesc(), notifyUrl);
        if (paid) {
            listener.onPaySuccess(order.getOrderId());
        } else {
            listener.onPayFailure(order.getOrderId());
        }
    }

    public void setRoleData(Activity activity, String roleId, String roleName, int roleLevel,
                            String zoneId, String zoneName) {
        log("setRoleData", activity, roleId, roleName, roleLevel, zoneId, zoneName);
    }

    public void setRoleData(Activity activity, RoleType roleType, String roleId, String roleName,
                            int roleLevel, String zoneId, String zoneName) {
        log("setRoleData", activity, roleType, roleId, roleName, roleLevel, zoneId, zoneName);
    }

    public void realNameRegister(Activity activity) {
        log("realNameRegister", activity);
    }

    public void preventWallowQuery(Activity activity) {
        log("preventWallowQuery", activity);
    }

    public void resetPayStatus(Activity activity) {
        log("resetPayStatus", activity);
    }

    public void anfanViewUserInfo(Activity activity) {
        log("anfanViewUserInfo", activity);
    }

    public void openSDKActivity(Activity activity, int type) {
        log("openSDKActivity", activity, type);
    }

    public void hideChangeAccount(boolean hide) {
        log("hideChangeAccount", hide);
    }

    public void customEvent(String action, int value) {
        log("customEvent", action, value);
    }

    public void keyAction(String action, int value) {
        log("keyAction", action, value);
    }

    public void consumeVirtualCurrency(int count) {
        log("consumeVirtualCurrency", count);
    }

    public void setWebRefreshListener(WebRefreshListener webRefreshListener) {
        log("setWebRefreshListener", webRefreshListener != null);
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(openId);
    }

    public String getChannelID() {
        return CHANNEL_ID;
    }

    public void setDebugMode(boolean debugMode) {
        log("setDebugMode", debugMode);
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    @Override
    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    @Override
    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    @Override
    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    @Override
    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState", activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        log("onRestoreInstanceState", activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        log("onRequestPermissionsResult", activity, requestCode, permissions.length);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent.getAction());
    }
}
