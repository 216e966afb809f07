/*
 * Exposes ZenvoNoSDK to game code through static calls and bridges its callbacks onto
 * SDKPluginListener. Calls flow from the game into ZenvoNoSDK by plain delegation. Results flow
 * back only through the adapter built in sdkInit, which forwards the init, login, account, logout
 * and payment events. That adapter drops the onPreventWallowQuery, onRealNameRegister and
 * onPayUnderway events. The only shared state is whatever ZenvoNoSDK itself holds.
 */
package com.rennotix.pay;

import android.app.Activity;
import android.app.Application;

import com.zenvono.pay.ActivityCallbacksImpl;
import com.zenvono.pay.ZenvoNoSDK;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.inter.RoleType;
import com.rennotix.pay.entity.OrderInfo;
import com.rennotix.pay.inter.SDKPluginListener;

/**
 * This static facade delegates every method directly to ZenvoNoSDK with the same arguments and adds
 * no state, checks or threading of its own.
 */
public class SDKPlugin {
    public static void init(Application application) {
        ZenvoNoSDK.init(application);
    }

    /**
     * The landscape value is handed to ZenvoNoSDK as given, and the two-argument overload passes
     * false.
     */
    public static void sdkInit(Activity activity, boolean landscape, final SDKPluginListener listener) {
        // A new adapter is built on each call and captures listener; a null listener is accepted
        // here, but any forwarded event would then throw NullPointerException.
        ZenvoNoSDK.sdkInit(activity, landscape, new ZenvoNoSDKListener() {
            @Override
            public void onInitSuccess() {
                listener.onInitSuccess();
            }

            @Override
            public void onInitFailure(String message) {
                listener.onInitFailure(message);
            }

            @Override
            public void onLoginSuccess(String sunID, String token) {
                // sunID and token are passed on in the same order, with no check for null or empty
                // values.
                listener.onLoginSuccess(sunID, token);
            }

            @Override
            public void onLoginFailure(String message) {
                listener.onLoginFailure(message);
            }

            @Override
            public void onLoginCancel() {
                listener.onLoginCancel();
            }

            @Override
            public void onChangeUser() {
                listener.onChangeUser();
            }

            @Override
            public void onLogout() {
                listener.onLogout();
            }

            // The JSON delivered here is discarded, so SDKPluginListener never learns the result
            // of a preventWallowQuery call.
            @Override
            public void onPreventWallowQuery(String jsonString) {

            }

            // The realNameRegister message is dropped in the same way and reaches no listener.
            @Override
            public void onRealNameRegister(String message) {

            }

            @Override
            public void onPaySuccess(String orderID) {
                listener.onPaySuccess(orderID);
            }

            @Override
            public void onPayFailure(String message) {
                listener.onPayFailure(message);
            }

            @Override
            public void onPayCancel() {
                listener.onPayCancel();
            }

            // An in-progress order is not reported, so the listener hears about a payment only
            // when it succeeds, fails or is cancelled.
            @Override
            public void onPayUnderway(String orderId) {

            }
        });
    }

    public static void sdkInit(Activity activity, final SDKPluginListener listener) {
        sdkInit(activity, false, listener);
    }

    public static void login(Activity activity) {
        ZenvoNoSDK.login(activity);
    }

    public static void logout(Activity activity) {
        ZenvoNoSDK.logout(activity);
    }

    /**
     * The gamePayNotifyURL value is passed through here unparsed and unchecked.
     */
    public static void pay(Activity activity, OrderInfo orderInfo, String gamePayNotifyURL) {
        ZenvoNoSDK.pay(activity, orderInfo, gamePayNotifyURL);
    }

    public static void setRoleData(Activity activity, RoleType roleType, String roleId,
                                   String roleName, int roleLevel, String zoneId, String zoneName) {
        // Arguments keep the same order, and neither roleLevel nor the ids and names are validated
        // here.
        ZenvoNoSDK.setRoleData(activity, roleType, roleId, roleName, roleLevel, zoneId, zoneName);
    }

    /**
     * This returns ZenvoNoSDK's object directly and wraps or caches nothing here.
     */
    public static ActivityCallbacksImpl getActivityCallbacks() {
        return ZenvoNoSDK.getActivityCallbacks();
    }

    public static void realNameRegister(Activity activity) {
        ZenvoNoSDK.realNameRegister(activity);
    }

    public static void preventWallowQuery(Activity activity) {
        ZenvoNoSDK.preventWallowQuery(activity);
    }

    /**
     * The value comes straight from ZenvoNoSDK, and this class keeps no copy.
     */
    public static String getOpenId() {
        return ZenvoNoSDK.getOpenId();
    }

    public static void resetPayStatus(Activity activity) {
        ZenvoNoSDK.resetPayStatus(activity);
    }

    public static void changeAccount(Activity activity) {
        ZenvoNoSDK.changeAccount(activity);
    }

    public static void viewUserInfo(Activity activity) {
        ZenvoNoSDK.viewUserInfo(activity);
    }

    /**
     * The flag goes to hideChangeAccount unchanged, so its effect is whatever ZenvoNoSDK gives it.
     */
    public static void hideChangeAccount(boolean hideChangeAccountMenu) {
        ZenvoNoSDK.hideChangeAccount(hideChangeAccountMenu);
    }

    public static boolean isLogin() {
        // Login state is asked of ZenvoNoSDK on each call rather than tracked from the forwarded
        // login and logout events.
        return ZenvoNoSDK.isLogin();
    }

    public static String getSDKVersion() {
        return ZenvoNoSDK.getSDKVersion();
    }

    public static String getChannelID() {
        return ZenvoNoSDK.getChannelID();
    }

    public static void openSDKActivity(Activity activity, int activityType) {
        // activityType is an int whose accepted values are up to ZenvoNoSDK; none is checked here.
        ZenvoNoSDK.openSDKActivity(activity, activityType);
    }

    public static boolean isDebugMode() {
        // No flag is stored here, so this reports ZenvoNoSDK's state rather than remembering the
        // last setDebugMode argument.
        return ZenvoNoSDK.isDebugMode();
    }

    public static void setDebugMode(boolean isDebugMode) {
        ZenvoNoSDK.setDebugMode(isDebugMode);
    }

    public static void customEvent(String eventId, int eventValue) {
        // eventId and eventValue pass through without null, range or duplicate checks.
        ZenvoNoSDK.customEvent(eventId, eventValue);
    }

    public static void keyAction(String key, int value) {
        ZenvoNoSDK.keyAction(key, value);
    }

    public static void consumeVirtualCurrency(int valuesCount) {
        // Zero or negative counts are not rejected here; valuesCount is forwarded as is.
        ZenvoNoSDK.consumeVirtualCurrency(valuesCount);
    }
}
