/*
 * Resolves an implementation object by reflection and forwards each call to it by method name and
 * exact parameter types. setUpProxyInstance looks up the implementation class, takes its
 * getInstance singleton, and gives the shared ActivityCallbacksImpl its delegate. When no
 * implementation is found at first, init prepares the plugin framework, and sdkInit waits for an
 * upgrade step and plugin setup before resolving again and initialising. Getters then fall back to
 * an empty string, false or the cached debug flag.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.Application;

import com.zenvono.pay.api.ActivityCallbacks;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.inter.RoleType;
import com.zenvono.pay.inter.WebRefreshListener;
import com.zenvono.pay.utils.SmallLog;
import com.bun.miitmdid.core.JLibrary;

import net.wequick.small.ReflectionUnseal;
import net.wequick.small.Small;
import net.wequick.small.UpgradeManager;

/**
 * Static facade. Every call is forwarded by reflection to the singleton from FusionSDK or
 * ZenvoNoPaySDK. While neither can be obtained, calls do nothing and return null.
 */
public class ZenvoNoSDK {

    private static String TAG = ZenvoNoSDK.class.getSimpleName();

    public static boolean isRestartApp = false;
    private static boolean isDebugMode = false;
    /**
     * Resolved implementation singleton; stays null until a lookup succeeds, and callProxyMethod
     * checks it on each call.
     */
    private static Object sProxyInstance;

    /**
     * Exists before setup, so the host can register it early; it only gets a delegate once the
     * instance resolves.
     */
    private static ActivityCallbacksImpl sActivityCallbacks = new ActivityCallbacksImpl(null);

    private static Object callProxyMethod(String method) {
        return callProxyMethod(method, new Class[]{}, new Object[]{});
    }

    /**
     * Returns the invoked method's result, or null while no instance is resolved.
     */
    private static Object callProxyMethod(String method, Class[] classes, Object[] values) {
        if (sProxyInstance == null) return null;
        return Reflect.invokeMethod(sProxyInstance, method, classes, values);
    }

    private static void setUpProxyInstance() {
        if (sProxyInstance == null) {
            synchronized (ZenvoNoSDK.class) {
                // FusionSDK is preferred, and ZenvoNoPaySDK is used only when FusionSDK cannot be
                // found.
                Class sdkClass = Reflect.classFrom("com.zenvono.pay.FusionSDK");
                if (sdkClass == null) {
                    sdkClass = Reflect.classFrom("com.zenvono.pay.ZenvoNoPaySDK");
                }
                sProxyInstance = Reflect.invokeStaticMethod(sdkClass, "getInstance", new Class[]{}, new Object[]{});
                // The implementation may itself handle the activity callbacks, or it may supply a
                // separate handler through getActivityCallbacks.
                if (sProxyInstance instanceof ActivityCallbacks) {
                    sActivityCallbacks.setProxy((ActivityCallbacks) sProxyInstance);
                } else {

                    sActivityCallbacks.setProxy((ActivityCallbacks) Reflect.invokeMethod(sProxyInstance, "getActivityCallbacks", new Class[]{}, new Object[]{}));
                }
            }
        }
    }

    /**
     * Tries to resolve the instance, and returns true when none was found, meaning the plugin path
     * must be taken.
     */
    private static boolean isEnablePlugin() {
        setUpProxyInstance();
        return sProxyInstance == null;
    }

    /**
     * A value from the implementation overwrites the cached flag; without one, the last value
     * given to setDebugMode is returned.
     */
    public static boolean isDebugMode() {
        Object objResult = callProxyIsDebugMode();
        if (objResult != null) {
            isDebugMode = (boolean) objResult;
        }
        return isDebugMode;
    }

    /**
     * The flag is cached so it can be sent again once sdkInit has resolved the instance.
     */
    public static void setDebugMode(boolean isDebugMode) {
        ZenvoNoSDK.isDebugMode = isDebugMode;
        callProxySetDebugMode();

    }

    private static void callProxySetDebugMode() {
        callProxyMethod("setDebugMode", new Class[]{boolean.class}, new Object[]{isDebugMode});
    }

    private static Object callProxyIsDebugMode() {
        return callProxyMethod("isDebugMode");
    }

    private static void _sdkInit(final Activity act, final ZenvoNoSDKListener listener) {
        callProxyMethod("init", new Class[]{Activity.class, ZenvoNoSDKListener.class}, new Object[]{act, listener});
    }

    /**
     * Needs the Application; the plugin framework is prepared only when no implementation class is
     * found.
     */
    public static void init(final Application context) {
        JLibrary.InitEntry(context.getBaseContext());
        ReflectionUnseal.a(context);
        if (isEnablePlugin()) {
            Small.setLoadFromAssets(true);
            Small.preSetUp(context);
        }
    }

    /**
     * With an instance already resolved, init and the debug flag go straight through. Otherwise
     * init runs later, in the callback after the upgrade finishes and plugin setup completes; the
     * instance is resolved again first, so the calls that follow can reach it.
     */
    public static void sdkInit(final Activity act, boolean isRestartApp, final ZenvoNoSDKListener listener) {
        ZenvoNoSDK.isRestartApp = isRestartApp;
        if (!isEnablePlugin()) {
            _sdkInit(act, listener);
            callProxySetDebugMode();
        } else {
            new UpgradeManager(act).a(new UpgradeManager.b() {
                @Override
                public void onFinish() {
                    Small.setUp(act, new Small.b() {
                        @Override
                        public void onComplete() {
                            setUpProxyInstance();
                            _sdkInit(act, listener);
                            // Sent after init, so the flag given before initialisation reaches the
                            // implementation.
                            callProxySetDebugMode();
                        }
                    });
                }
            });
        }
    }

    public static void sdkInit(final Activity act, final ZenvoNoSDKListener listener) {
        sdkInit(act, false, listener);
    }

    public static void login(final Activity act) {
        callProxyMethod("anfanLogin", new Class[]{Activity.class}, new Object[]{act});
    }

    public static void logout(final Activity act) {
        callProxyMethod("anfanLogout", new Class[]{Activity.class}, new Object[]{act});
    }

    public static void pay(final Activity act,
                           final OrderInfo orderInfo, String gamePayNotifyURL) {
        callProxyMethod("anFanPay", new Class[]{Activity.class, OrderInfo.class, String.class},
                new Object[]{act, orderInfo, gamePayNotifyURL});
    }

    public static void setRoleData(final Activity act, RoleType eventType, String roleId, String roleName, int roleLevel, String zoneId, String zoneName) {
        // Both overloads are called in turn, first without the event type and then with it.
        callProxyMethod("setRoleData", new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class},
                new Object[]{act, roleId, roleName, roleLevel, zoneId, zoneName});
        callProxyMethod("setRoleData", new Class[]{Activity.class, RoleType.class, String.class, String.class, int.class, String.class, String.class},
                new Object[]{act, eventType, roleId, roleName, roleLevel, zoneId, zoneName});
    }

    public static void changeAccount(final Activity act) {
        callProxyMethod("changeAccount", new Class[]{Activity.class}, new Object[]{act});
    }

    /**
     * Returns the same instance every time, even before setup; its callbacks are no-ops until a
     * delegate is set.
     */
    public static ActivityCallbacksImpl getActivityCallbacks() {
        return sActivityCallbacks;
    }

    public static void realNameRegister(Activity activity) {
        callProxyMethod("realNameRegister", new Class[]{Activity.class}, new Object[]{activity});
    }

    public static void preventWallowQuery(Activity activity) {
        callProxyMethod("preventWallowQuery", new Class[]{Activity.class}, new Object[]{activity});
    }

    public static String getOpenId() {
        Object objResult = callProxyMethod("getOpenId");
        // An empty string is returned when no instance is resolved or the call yields null.
        return objResult == null ? "" : (String) objResult;
    }

    public static void resetPayStatus(final Activity act) {
        callProxyMethod("resetPayStatus", new Class[]{Activity.class}, new Object[]{act});
    }

    public static void customEvent(String pointName, int pointNum) {
        callProxyMethod("customEvent", new Class[]{String.class, int.class}, new Object[]{pointName, pointNum});
    }

    public static void keyAction(String key, int value) {
        callProxyMethod("keyAction", new Class[]{String.class, int.class}, new Object[]{key, value});
    }

    public static void consumeVirtualCurrency(int virtualCurrencyConsume) {
        callProxyMethod("consumeVirtualCurrency", new Class[]{int.class}, new Object[]{virtualCurrencyConsume});
    }

    public static void viewUserInfo(Activity act) {
        callProxyMethod("anfanViewUserInfo", new Class[]{Activity.class}, new Object[]{act});
    }

    public static void hideChangeAccount(boolean hideChangeAccountMenu) {
        callProxyMethod("hideChangeAccount", new Class[]{boolean.class}, new Object[]{hideChangeAccountMenu});
    }

    public static boolean isLogin() {
        Object objResult = callProxyMethod("isLogin");
        // Returns false when no instance is resolved or the call yields null.
        return objResult == null ? false : (boolean) objResult;
    }

    /**
     * The version is a constant here and is not requested from the implementation.
     */
    public static String getSDKVersion() {
        SmallLog.e(TAG, "getSDKVersion：5.5.5");
        return "5.5.5";
    }

    public static String getChannelID() {
        Object objResult = callProxyMethod("getChannelID");
        // Falls back to an empty string in the same way as getOpenId.
        return objResult == null ? "" : (String) objResult;
    }

    public static void openSDKActivity(final Activity act, int webid) {
        callProxyMethod("openSDKActivity", new Class[]{Activity.class, int.class},
                new Object[]{act, webid});
    }

    public static void setWebRefreshListener(WebRefreshListener iWebRefreshListener) {
        callProxyMethod("setWebRefreshListener", new Class[]{WebRefreshListener.class},
                new Object[]{iWebRefreshListener});
    }

}
