/*
 * Launches MainActivity with Robolectric and calls its Unity-facing String methods with JSON
 * arguments, as Unity would. The helpers unity and sdk first run queued main-looper work, then
 * read the log. unity parses the UnityPlayer stub's lines into JSON messages, and sdk collects the
 * ZenvoNoPaySDK stub's call lines. Tests compare these with expected sequences, often after
 * ShadowLog.clear so that only their own calls count. Stub state such as paid and debugMode is
 * static or held on the singleton, so tests that change it restore it in a finally block.
 */
package com.peldevik.gscqsr.tuantuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rennotix.pay.SDKPlugin;
import com.unity3d.player.UnityPlayer;
import com.zenvono.pay.Reflect;
import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.ZenvoNoSDK;
import com.zenvono.pay.inter.ZenvoNoSDKListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Unity bridge jobs, through the app as Robolectric launches it from the manifest: what reaches
 * the implementation and what comes back through UnitySendMessage is read from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Shared tail of a role JSON object, closing brace included; tests prepend the opening brace
     * and a roleType. roleLevel is a numeric string that must reach the stub as the int 12.
     */
    private static final String ROLE = "\"roleId\":\"r7\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
            + "\"zoneId\":\"z3\",\"zoneName\":\"North\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup runs create, start, postCreate, resume and visible, so the app's init has already
        // happened when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static List<JSONObject> unity() throws Exception {
        // Idling first runs any work posted to the main thread, so replies sent from there are in
        // the log before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Every Unity message must target object GameApp and method OnExternCall; the JSON is
            // taken from the first brace on.
            assertTrue(item.msg, item.msg.startsWith("GameApp OnExternCall {"));
            messages.add(new JSONObject(item.msg.substring(item.msg.indexOf('{'))));
        }
        return messages;
    }

    private static JSONObject last() throws Exception {
        List<JSONObject> messages = unity();
        // Throws IndexOutOfBoundsException when nothing has been sent yet.
        return messages.get(messages.size() - 1);
    }

    private static List<String> sdk() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        // Returns every stub call logged since the last ShadowLog.clear, so tests that compare
        // whole lists clear first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ZenvoNoPaySDK.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void appStartFindsImplementationAndInitialises() throws Exception {
        // setup has already triggered init, so the first message is expected to be OnInitResult
        // with code 0. The stub must also have logged init with the activity's simple name.
        assertEquals("OnInitResult", unity().get(0).getString("funName"));
        assertEquals(0, unity().get(0).getInt("code"));
        assertTrue(sdk().contains("init MainActivity"));
        // The implementation is on the classpath, so the plugin framework is not prepared.
        assertFalse(ShadowLog.getLogsForTag("Small").stream().anyMatch(i -> i.msg.equals("preSetUp")));
    }

    @Test
    public void loginOpenIdAndLogout() throws Exception {
        // The stub answers login synchronously with random UUIDs for openId and token, so only
        // non-emptiness is checked. The same openId must then come back from getUserOpenId.
        activity.login("{}");
        JSONObject verified = last();
        assertEquals("OnVerifySucResult", verified.getString("funName"));
        String openId = verified.getString("openId");
        assertFalse(openId.isEmpty());
        assertFalse(verified.getString("token").isEmpty());
        activity.getUserOpenId("{}");
        assertEquals(openId, last().getString("openId"));
        activity.getUserIsLogin("{}");
        // isLogin is compared with Boolean true through get, so it must be sent as a JSON boolean,
        // not a string.
        assertEquals(true, last().get("isLogin"));

        activity.loginOut("{}");
        assertEquals("OnLogOutResult", last().getString("funName"));
        activity.getUserIsLogin("{}");
        assertEquals(false, last().get("isLogin"));
        activity.getUserOpenId("{}");
        // After logout the stub's openId is empty, and getString requires the key, so Unity must
        // receive "" rather than no openId at all.
        assertEquals("", last().getString("openId"));
    }

    @Test
    public void changeAccountAnswersUnity() throws Exception {
        activity.changeAccount("{}");
        // The stub answers changeAccount with onChangeUser, which is expected to reach Unity as
        // OnChangeAccountResult.
        assertTrue(sdk().contains("changeAccount MainActivity"));
        assertEquals("OnChangeAccountResult", last().getString("funName"));
    }

    @Test
    public void accountCentreAndRealNameReachImplementation() {
        activity.showAccountCenter("{}");
        activity.realNameRegister("{}");
        // Only the last two calls are compared, because init and other earlier calls are still in
        // the log.
        assertEquals(Arrays.asList("anfanViewUserInfo MainActivity", "realNameRegister MainActivity"),
                sdk().subList(sdk().size() - 2, sdk().size()));
    }

    @Test
    public void roleReportsReachBothFormsWithMappedType() {
        ShadowLog.clear();
        // Each role call is expected to produce two setRoleData calls, the plain form and then the
        // form with a RoleType. The roleType field picks the type, not the bridge method:
        // createRole gives CREATE_ROLE, roleLevelUp gives ROLE_LEVELUP, enterGame gives ENTER_GAME
        // even through createRole, and an unknown value falls back to CREATE_ROLE.
        activity.submitUserExtraData("{\"roleType\":\"createRole\"," + ROLE);
        activity.submitUserUpGrade("{\"roleType\":\"roleLevelUp\"," + ROLE);
        activity.createRole("{\"roleType\":\"enterGame\"," + ROLE);
        activity.submitUserExtraData("{\"roleType\":\"somethingElse\"," + ROLE);
        String values = " r7 Hero 12 z3 North";
        assertEquals(Arrays.asList(
                "setRoleData MainActivity" + values, "setRoleData MainActivity CREATE_ROLE" + values,
                "setRoleData MainActivity" + values, "setRoleData MainActivity ROLE_LEVELUP" + values,
                "setRoleData MainActivity" + values, "setRoleData MainActivity ENTER_GAME" + values,
                "setRoleData MainActivity" + values, "setRoleData MainActivity CREATE_ROLE" + values),
                sdk());
    }

    @Test
    public void reportingCallsReachImplementation() {
        ShadowLog.clear();
        // actValue 3 as a number and "5" as a string must both arrive as ints. consumeVirCurrency
        // takes a bare "12", not JSON, and passes the count 12.
        activity.submitCustomKeyAction("{\"action\":\"boss\",\"actValue\":3}");
        activity.submitKeyAction("{\"action\":\"tap\",\"actValue\":\"5\"}");
        activity.consumeVirCurrency("12");
        assertEquals(Arrays.asList("customEvent boss 3", "keyAction tap 5", "consumeVirtualCurrency 12"), sdk());
    }

    @Test
    public void versionAndChannel() throws Exception {
        activity.getSDKVersion("{}");
        assertEquals("5.5.5", last().getString("sdkVersion"));
        activity.getChannelId("{}");
        // Compared with the stub constant, so the bridge must pass getChannelID's value through
        // unchanged.
        assertEquals(ZenvoNoPaySDK.CHANNEL_ID, last().getString("channelId"));
    }

    @Test
    public void payFailsWhileUnpaidAndSucceedsWhenPaid() throws Exception {
        String order = "{\"orderId\":\"o1\",\"payAmount\":\"6.00\",\"goodName\":\"Gems\","
                + "\"goodDesc\":\"60 gems\",\"notifyUrl\":\"http://localhost/n\"}";
        activity.pay(order);
        // notifyUrl travels as a separate argument after the four OrderInfo strings, in the stub's
        // log order.
        assertTrue(sdk().contains("anFanPay MainActivity o1 6.00 Gems 60 gems http://localhost/n"));
        JSONObject failed = last();
        assertEquals("OnPayFailResult", failed.getString("funName"));
        // While paid is false the stub calls onPayFailure with the order id. The bridge is
        // expected to send this as OnPayFailResult with code -1 and the id under order.
        assertEquals(-1, failed.getInt("code"));
        assertEquals("o1", failed.getString("order"));

        // paid is static on the stub, so it is reset in finally; otherwise later tests in the same
        // JVM would see successful payments.
        ZenvoNoPaySDK.setPaid(true);
        try {
            activity.pay(order);
        } finally {
            ZenvoNoPaySDK.setPaid(false);
        }
        JSONObject paid = last();
        assertEquals("OnPaySucResult", paid.getString("funName"));
        assertEquals("o1", paid.getString("order"));
    }

    @Test
    public void lifecycleReachesImplementation() {
        ShadowLog.clear();
        // The stub logs the new intent's action, here "again"; onActivityResult is called directly
        // with request code 4 and result code 1.
        controller.newIntent(new Intent("again"));
        activity.onActivityResult(4, 1, new Intent());
        // restart is expected to forward onRestart and then onStart before onResume, and destroy
        // to arrive last.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onNewIntent MainActivity again", "onActivityResult MainActivity 4 1",
                "onPause MainActivity", "onStop MainActivity", "onRestart MainActivity",
                "onStart MainActivity", "onResume MainActivity", "onPause MainActivity",
                "onStop MainActivity", "onDestroy MainActivity"), sdk());
    }

    @Test
    public void otherFacadeCallsReachImplementation() {
        ShadowLog.clear();
        // These calls go through the static SDKPlugin and ZenvoNoSDK methods rather than
        // MainActivity. The refresh listener is only checked to arrive non-null.
        SDKPlugin.preventWallowQuery(activity);
        SDKPlugin.resetPayStatus(activity);
        SDKPlugin.hideChangeAccount(true);
        SDKPlugin.openSDKActivity(activity, 2);
        ZenvoNoSDK.setWebRefreshListener(() -> { });
        // Debug mode lives on the stub singleton, which outlives the test, so it is switched back
        // off in finally.
        SDKPlugin.setDebugMode(true);
        try {
            assertTrue(SDKPlugin.isDebugMode());
        } finally {
            SDKPlugin.setDebugMode(false);
        }
        assertFalse(SDKPlugin.isDebugMode());
        assertEquals(Arrays.asList("preventWallowQuery MainActivity", "resetPayStatus MainActivity",
                "hideChangeAccount true", "openSDKActivity MainActivity 2", "setWebRefreshListener true",
                "setDebugMode true", "setDebugMode false"), sdk());
    }

    @Test
    public void badInputReachesNothingAndSendsNothing() throws Exception {
        ShadowLog.clear();
        // Each input lacks a field or holds a non-numeric value where an int or notifyUrl is
        // needed. The test expects no stub call and no message to Unity for any of them.
        activity.submitUserExtraData("{\"roleType\":\"createRole\",\"roleId\":\"r7\"}");
        activity.submitUserExtraData("{\"roleType\":\"createRole\"," + ROLE.replace("\"12\"", "\"twelve\""));
        activity.submitCustomKeyAction("{\"action\":\"boss\",\"actValue\":\"x\"}");
        activity.submitKeyAction("{\"actValue\":1}");
        activity.consumeVirCurrency("abc");
        activity.pay("{\"orderId\":\"o2\",\"payAmount\":\"1\",\"goodName\":\"g\",\"goodDesc\":\"d\"}");
        assertEquals(new ArrayList<String>(), sdk());
        assertTrue(unity().isEmpty());
    }

    @Test
    public void implementationFailuresReachUnityWithTheirCodes() throws Exception {
        ShadowLog.clear();
        // Fetches the listener that init stored in the stub's private field, so failure callbacks
        // can be fired by hand.
        ZenvoNoSDKListener listener =
                (ZenvoNoSDKListener) Reflect.getFieldValue(ZenvoNoPaySDK.getInstance(), "listener");
        listener.onInitFailure("no network");
        listener.onLoginFailure("bad password");
        listener.onLoginCancel();
        List<JSONObject> messages = unity();
        assertEquals("OnInitResult", messages.get(0).getString("funName"));
        assertEquals(-1, messages.get(0).getInt("code"));
        assertEquals("no network", messages.get(0).getString("errorMsg"));
        assertEquals("OnLoginInFailResult", messages.get(1).getString("funName"));
        assertEquals(-1, messages.get(1).getInt("code"));
        assertEquals("bad password", messages.get(1).getString("errorMsg"));
        assertEquals("OnLoginInFailResult", messages.get(2).getString("funName"));
        // Login cancel shares OnLoginInFailResult but uses code -2 and has no errorMsg key, so
        // Unity can tell cancel from failure only by the code.
        assertEquals(-2, messages.get(2).getInt("code"));
        assertFalse(messages.get(2).has("errorMsg"));
    }
}
