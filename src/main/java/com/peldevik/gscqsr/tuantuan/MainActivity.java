/*
 * Bridges a Unity game to SDKPlugin's account, payment and reporting services. Each public method
 * takes one string, posts its work to the UI thread, parses any JSON argument and calls SDKPlugin.
 * Results come back later through the SDKPluginListener registered in initSDK. Each result is
 * wrapped as JSON with a funName field and sent to Unity through CallBackUnityInterface. The
 * lifecycle overrides call super first and then forward the same event to SDKPlugin's activity
 * callbacks, so initSDK runs in onCreate before any login or pay request can reach the SDK.
 */
package com.peldevik.gscqsr.tuantuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenvono.pay.inter.RoleType;
import com.rennotix.pay.SDKPlugin;
import com.rennotix.pay.entity.OrderInfo;
import com.rennotix.pay.inter.SDKPluginListener;
import com.unity3d.player.UnityPlayer;
import com.wenmaihudong.sdk.CmgePlug;

import org.json.JSONObject;

public class MainActivity extends CmgePlug {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is fully created before SDKPlugin.sdkInit
        // receives it.
        super.onCreate(savedInstanceState);
        // Runs on every activity creation, so a recreated activity calls sdkInit again with a new
        // listener bound to the new instance.
        initSDK();
    }

    // 顺玩SDK初始化
    public void initSDK() {
        // The outer try only covers sdkInit itself throwing; the listener callbacks run later and
        // each has its own try, so a failing callback never reaches this catch.
        try {
            // The anonymous listener captures this activity. Init, login, account switch, logout
            // and pay results arrive only here, never as return values of the calls below.
            SDKPlugin.sdkInit(this, new SDKPluginListener() {
                @Override
                public void onInitSuccess() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Result codes used in this listener: 0 for success, -1 for failure, -2
                        // for login cancel.
                        jsonObject.put("code", 0);
                        jsonObject.put("desc", "初始化成功");
                        jsonObject.put("funName", "OnInitResult");
                        // A JSONException from put is caught just below, and Unity then gets no
                        // OnInitResult at all.
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onInitFailure(String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", -1);
                        // msg is put as given; a null msg leaves errorMsg out, because
                        // JSONObject.put with a null value removes the key.
                        jsonObject.put("errorMsg", msg);
                        jsonObject.put("desc", "初始化失败");
                        jsonObject.put("funName", "OnInitResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoginSuccess(String openId, String token) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Login success carries openId and token but no code field, unlike the
                        // failure and cancel cases.
                        jsonObject.put("openId", openId);
                        jsonObject.put("token", token);
                        jsonObject.put("funName", "OnVerifySucResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoginFailure(String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", -1);
                        jsonObject.put("errorMsg", msg);
                        jsonObject.put("desc", "登录失败");
                        // Failure and cancel share OnLoginInFailResult, so the code field is what
                        // separates them: -1 here, -2 on cancel.
                        jsonObject.put("funName", "OnLoginInFailResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoginCancel() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", -2);
                        jsonObject.put("desc", "登录取消");
                        jsonObject.put("funName", "OnLoginInFailResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onChangeUser() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Account switch and logout carry only desc and funName, with no user
                        // data; getUserOpenId and getUserIsLogin can be used afterwards to read
                        // the new state.
                        jsonObject.put("desc", "切换账号");
                        jsonObject.put("funName", "OnChangeAccountResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLogout() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("desc", "用户退出");
                        jsonObject.put("funName", "OnLogOutResult");
                        CallBackUnityInterface(jsonObject.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPaySuccess(String orderNo) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // order carries the order number as the SDK reports it to this callback.
                        jsonObject.put("order", orderNo);
                        jsonObject.put("desc", "支付成功");
                        jsonObject.put("funName", "OnPaySucResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPayFailure(String orderNo) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Pay failure has code -1 and the order number.
                        jsonObject.put("code", -1);
                        jsonObject.put("order", orderNo);
                        jsonObject.put("desc", "支付失败");
                        jsonObject.put("funName", "OnPayFailResult");
                        CallBackUnityInterface(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPayCancel() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("desc", "放弃支付");
                        // Cancel reuses OnPayFailResult but has neither code nor order, which is
                        // what separates it from onPayFailure.
                        jsonObject.put("funName", "OnPayFailResult");
                        CallBackUnityInterface(jsonObject.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    public void login(String jsonParam) {
        // runOnUiThread queues the call when invoked off the UI thread and runs it at once when
        // already on it. The argument is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives later through onLoginSuccess, onLoginFailure or
                // onLoginCancel in the listener.
                SDKPlugin.login(MainActivity.this);
            }
        });
    }

    /**
     * 切换账号
     */
    public void changeAccount(String jsonParam) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives later through onChangeUser in the listener.
                SDKPlugin.changeAccount(MainActivity.this);
            }
        });
    }

    /**
     * 查看用户信息
     */
    public void showAccountCenter(String jsonParam) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 展示用户信息弹窗
                SDKPlugin.viewUserInfo(MainActivity.this);

            }
        });

    }

    /**
     * 实名认证注册
     */
    public void realNameRegister(String jsonParam) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKPlugin.realNameRegister(MainActivity.this);
            }
        });

    }

    /**
     * 提交用户角色数据
     */
    public void submitUserExtraData(String jsonData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Expects the keys roleType, roleId, roleName, roleLevel, zoneId and zoneName.
                    // A missing key or non-JSON input throws, is caught below, and nothing is
                    // reported.
                    JSONObject jsonParam = new JSONObject(jsonData);
                    String roleTypeName = jsonParam.getString("roleType");
                    // Defaults to CREATE_ROLE, so an unknown roleType such as "levelUp" is
                    // reported as role creation rather than rejected.
                    RoleType roleType = RoleType.CREATE_ROLE;
                    if (roleTypeName.equals("createRole")) {
                        roleType = RoleType.CREATE_ROLE;
                    } else if (roleTypeName.equals("enterGame")) {
                        roleType = RoleType.ENTER_GAME;
                    } else if (roleTypeName.equals("roleLevelUp")) {
                        roleType = RoleType.ROLE_LEVELUP;
                    }
                    String roleId = jsonParam.getString("roleId");
                    String roleName = jsonParam.getString("roleName");
                    // getInt also accepts a numeric string, so "12" gives 12; a non-numeric value
                    // throws and skips the report.
                    int roleLevel = jsonParam.getInt("roleLevel");
                    String zoneId = jsonParam.getString("zoneId");
                    String zoneName = jsonParam.getString("zoneName");

                    /**
                     * 游戏数据上报
                     */
                    SDKPlugin.setRoleData(MainActivity.this,
                            roleType, roleId, roleName, roleLevel, zoneId, zoneName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 提交用户等级数据
     */
    public void submitUserUpGrade(String jsonData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Level-ups reuse the same report, so the JSON must give roleType "roleLevelUp" to
                // be sent as ROLE_LEVELUP. The inner runOnUiThread in submitUserExtraData runs at
                // once, because this code is already on the UI thread.
                submitUserExtraData(jsonData);
            }
        });
    }

    /**
     * 提交用户情况事件
     */
    public void submitCustomKeyAction(String jsonData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonParam = new JSONObject(jsonData);
                    // Expects action as a string and actValue as an int; for example
                    // {"action":"guide","actValue":3} sends customEvent("guide", 3).
                    String action = jsonParam.getString("action");
                    int actValue = jsonParam.getInt("actValue");
                    /**
                     * 上报用户事件
                     * 游戏数据上报
                     */
                    SDKPlugin.customEvent(action, actValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 提交用户行动
     */
    public void submitKeyAction(String jsonData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonParam = new JSONObject(jsonData);
                    // Takes the same JSON shape as submitCustomKeyAction but passes it to
                    // SDKPlugin.keyAction instead of customEvent.
                    String action = jsonParam.getString("action");
                    int actValue = jsonParam.getInt("actValue");
                    /**
                     * 用户操作
                     * 游戏数据上报
                     */
                    SDKPlugin.keyAction(action, actValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 消耗虚拟币
     */
    public void consumeVirCurrency(String consumeNums) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument is a bare number in a string, not JSON. "50" consumes 50, while
                    // "50.5" or "" throws NumberFormatException, is caught, and the SDK is not
                    // called.
                    SDKPlugin.consumeVirtualCurrency(Integer.parseInt(consumeNums));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查看当前用户openId
     */
    public void getUserOpenId(String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Read synchronously from SDKPlugin. A null openId leaves the openId key out
                    // of the reply, so the reply then holds only funName.
                    String openId = SDKPlugin.getOpenId();
                    jsonObject.put("openId", openId);
                    jsonObject.put("funName", "GetOpenIdResult");
                    CallBackUnityInterface(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 查看用户是否登录
     */
    public void getUserIsLogin(String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // This reply always contains its key, since a boolean is never null.
                    boolean isLogin = SDKPlugin.isLogin();
                    jsonObject.put("isLogin", isLogin);
                    jsonObject.put("funName", "GetIsLoginResult");
                    CallBackUnityInterface(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 查看SDK版本
     */
    public void getSDKVersion(String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Same reply shape as getUserOpenId: the value under its own key plus funName.
                    String sdkVersion = SDKPlugin.getSDKVersion();
                    jsonObject.put("sdkVersion", sdkVersion);
                    jsonObject.put("funName", "GetSdkVersionResult");
                    CallBackUnityInterface(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 查看当前渠道id
     */
    public void getChannelId(String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Same reply shape as the other getters, with the value under channelId.
                    String channelId = SDKPlugin.getChannelID();
                    jsonObject.put("channelId", channelId);
                    jsonObject.put("funName", "GetChannelIdResult");
                    CallBackUnityInterface(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    public void createRole(String jsonData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Role creation reuses submitUserExtraData, so the JSON's roleType decides the
                // event. Both "createRole" and any unrecognized name give CREATE_ROLE.
                submitUserExtraData(jsonData);
            }
        });
    }

    public void loginOut(String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result comes back through onLogout in the listener.
                SDKPlugin.logout(MainActivity.this);
            }
        });

    }

    /**
     * 支付
     */
    @SuppressLint("NewApi")
    public void pay(String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expects orderId, payAmount, goodName, goodDesc and notifyUrl. getString
                    // turns a numeric payAmount such as 6 into "6", and the amount stays a string
                    // all the way into OrderInfo.
                    JSONObject jsonParam = new JSONObject(jsonStr);
                    String orderId = jsonParam.getString("orderId");
                    String orderAmount = jsonParam.getString("payAmount");
                    String productName = jsonParam.getString("goodName");
                    String productDesc = jsonParam.getString("goodDesc");
                    String notifyUrl = jsonParam.getString("notifyUrl");
                    // notifyUrl is not part of OrderInfo and is passed to pay separately. The
                    // result comes back through the listener's pay callbacks.
                    OrderInfo order = new OrderInfo(orderId, orderAmount, productName, productDesc);
                    //调起充值窗口
                    SDKPlugin.pay(MainActivity.this, order, notifyUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    // 回调Unity接口
    private void CallBackUnityInterface(String content) {
        try {
            // Every result goes to the method OnExternCall on the object GameApp, so funName
            // inside content is the only field that says which result a message is. A failure to
            // send is only logged.
            UnityPlayer.UnitySendMessage("GameApp", "OnExternCall", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Each lifecycle override calls super first, then passes the same event and arguments to
        // SDKPlugin's activity callbacks.
        super.onResume();
        SDKPlugin.getActivityCallbacks().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKPlugin.getActivityCallbacks().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKPlugin.getActivityCallbacks().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKPlugin.getActivityCallbacks().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKPlugin.getActivityCallbacks().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the SDK's onDestroy, so the SDK is told only after the
        // activity's own teardown.
        SDKPlugin.getActivityCallbacks().onDestroy(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // outState is forwarded after super has written the activity's own state into it, so the
        // SDK sees the same Bundle with that state already saved.
        SDKPlugin.getActivityCallbacks().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKPlugin.getActivityCallbacks().onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKPlugin.getActivityCallbacks().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three values are forwarded unchanged, so results for screens the SDK opened can
        // reach it.
        SDKPlugin.getActivityCallbacks().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded with their arrays as received, so the SDK sees grants
        // for requests it made through this activity.
        SDKPlugin.getActivityCallbacks().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not update getIntent on its own, so the new intent is handed to the SDK
        // directly.
        SDKPlugin.getActivityCallbacks().onNewIntent(this, intent);
    }


}
