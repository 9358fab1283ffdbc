/*
 * Drives SDKSupport the way game script does and checks the named events it sends back through
 * JsbBridgeWrapper. Before each test the SDKManager singleton is cleared by reflection, the
 * recorded events are emptied, billing is set to decline and a fresh AppActivity is built. The
 * login helper runs init with app1/key1/pk1, then logs in and parses the login payload. The tests
 * cover init checks, the signed user JSON, account switch and logout, pay, rewarded ads, reports,
 * the user center dialog, exit, new intent and data info.
 */
package com.gx.cocos.utils;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.mibetia.supersdk.openapi.SDKManager;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridgeWrapper;
import com.xcsp.sdk.platform.PlatformService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/** Script's calls through SDKSupport, each answered by its named events. */
@RunWith(RobolectricTestRunner.class)
public class SDKSupportTest {

    /**
     * This is the bridge's own list, not a copy, so clearing it here drops the recorded events
     * too.
     */
    private final List<String[]> events = JsbBridgeWrapper.getInstance().getEvents();

    @Before
    public void setUp() throws Exception {
        // Sets the private static instance to null, with a null target since the field is static,
        // so the next getInstance builds a fresh manager and login state from an earlier test does
        // not carry over.
        Field f = SDKManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        events.clear();
        // Billing declines by default, so pay fails unless a test turns it on.
        PlatformService.setBillingPays(false);
        // Running through onCreate sets AppActivity.getInstance(), which the switch and new-intent
        // steps pass on.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Payload of the latest event with this name; fails when it was not sent. */
    private String arg(String name) {
        // Scans from the end so the latest event wins. For example, after a failed and then a
        // successful initSDK, the newer event is the one found.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i)[0].equals(name)) return events.get(i)[1];
        }
        throw new AssertionError(name + " not sent");
    }

    private JSONObject login() throws Exception {
        SDKSupport.initSDK("app1", "key1", "pk1");
        SDKSupport.login();
        return new JSONObject(arg("SDK_onLoginSuccess"));
    }

    @Test
    public void initFailsForEmptyAppIdAndSucceedsWithConfig() {
        SDKSupport.initSDK("", "key1", "pk1");
        // The empty app id is named in the failure payload, and no app id is stored.
        assertTrue(arg("SDK_onInitFailed").contains("appId"));
        assertNull(SDKSupport.getAppId());
        SDKSupport.initSDK("app1", "key1", "pk1");
        // Success carries no payload, and arg throws when the event is missing, so a null result
        // shows it was sent with no argument.
        assertNull(arg("SDK_onInitSuccess"));
        assertEquals("app1", SDKSupport.getAppId());
    }

    @Test
    public void loginSendsSignedUserJsonAndLogoutSwitchFollow() throws Exception {
        JSONObject user = login();
        for (String k : new String[]{"openId", "token", "timestamp", "sign", "areaId", "isAuth", "birthday", "gender"}) {
            assertTrue(k, user.has(k));
        }
        // The sign is an MD5 over appId, openId, timestamp and token in that fixed order, with the
        // key appended last.
        String fields = "appId=app1&openId=" + user.getString("openId") + "&timestamp=" + user.getLong("timestamp")
                + "&token=" + user.getString("token") + "&key=key1";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(fields.getBytes("UTF-8"));
        // %032x gives lowercase hex padded to 32 digits, keeping the leading zeros that BigInteger
        // drops.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), user.getString("sign"));
        assertEquals(user.getString("areaId"), SDKSupport.getAreaId());

        // The switch starts on the manager itself, and its success payload must be a user with a
        // different openId.
        SDKManager.getInstance().switchAccount(AppActivity.getInstance());
        JSONObject other = new JSONObject(arg("SDK_onSwitchAccountSuccess"));
        assertNotEquals(user.getString("openId"), other.getString("openId"));

        assertTrue(SDKSupport.isSwitchAccountSupported());
        SDKSupport.logout();
        assertNull(arg("SDK_onLogout"));
        // After logout, account switching is no longer offered.
        assertFalse(SDKSupport.isSwitchAccountSupported());
    }

    @Test
    public void payFailsUnpaidAndCompletesWhenBillingPays() throws Exception {
        login();
        // The role and order JSON use unquoted keys and values, which org.json's lenient parser
        // accepts.
        String role = "{serverId:1,serverName:s,roleId:r1,roleName:n,roleLevel:1,roleVipLevel:0,roleCreateTime:0,properties:p,combatValue:9}";
        String order = "{amount:6,orderNo:o1,productId:p1,productName:g,productCount:60,sign:x,extend:e,currency:CNY,taskNum:0,extstr:z}";
        SDKSupport.pay(role, order);
        // With billing declining, the payment fails with no payload.
        assertNull(arg("SDK_onPaymentFailed"));
        PlatformService.setBillingPays(true);
        SDKSupport.pay(role, order);
        assertNull(arg("SDK_onPaymentCompleted"));
        // A paid order is recorded as orderNo, amount, productId and then paid=true.
        assertTrue(PlatformService.getRecords().toString().contains("o1 6 p1 paid=true"));
    }

    @Test
    public void rewardedAdLoadsAndShowFinishesWithAdJson() throws Exception {
        login();
        SDKSupport.loadRewardedAd("{adUnitId:u1,adType:1,adSceneTag:t1}");
        assertNull(arg("SDK_onRewardedAdLoaded"));
        // Clears the events so the play-finished lookup can only match events sent by this show.
        events.clear();
        SDKSupport.showRewardedAd("{adUnitId:u1,adType:1,adSceneTag:t1}");
        JSONObject data = new JSONObject(arg("SDK_onRewardedAdPlayFinished"));
        assertEquals("u1", data.getString("adUnitId"));
        assertEquals("t1", data.getString("adSceneTag"));
        // With no adUnitId the load fails, and the failure text carries the ad network's
        // "placementId is empty" message.
        SDKSupport.loadRewardedAd("{adType:1}");
        assertTrue(arg("SDK_onRewardedAdLoadFailed").contains("placementId is empty"));
    }

    @Test
    public void reportsUserCenterExitAndNewIntent() throws Exception {
        String openId = login().getString("openId");
        SDKSupport.reportGameInfo("{serverId:1,serverName:s,roleId:r1,roleName:hero}", 2, "d1");
        // A true first flag is recorded as is_first=1.
        SDKSupport.reportClientCheckPoint("st1", "desc", true);
        String records = PlatformService.getRecords().toString();
        assertTrue(records.contains("report game_info") && records.contains("roleId=r1") && records.contains("extend=d1"));
        assertTrue(records.contains("report checkpoint") && records.contains("step=st1") && records.contains("is_first=1"));

        assertTrue(SDKSupport.isUserCenterSupported());
        SDKSupport.enterUserCenter("{serverId:1,serverName:s,roleId:r1,roleName:hero}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks up the dialog's content text view id by name in the cn.mibetia.supersdk.demo
        // package resources.
        int contentId = dialog.getContext().getResources().getIdentifier("sa_content_tv", "id", "cn.mibetia.supersdk.demo");
        // The user center shows the logged-in openId.
        assertTrue(((TextView) dialog.findViewById(contentId)).getText().toString().contains(openId));

        SDKSupport.exit();
        assertNull(arg("SDK_onShowExitDialog"));
        SDKSupport.onNewIntent(AppActivity.getInstance(), new Intent());
        assertNull(arg("SDK_onNewIntentCompleted"));
    }

    @Test
    public void dataInfoHasEveryFieldAndChannelId() throws Exception {
        // Only init is needed here; data info does not require a login.
        SDKSupport.initSDK("app1", "key1", "pk1");
        JSONObject info = new JSONObject(SDKSupport.getDataInfo());
        for (String k : new String[]{"appId", "channelId", "sc", "extc", "biz", "did", "uaPlatType"}) {
            // optString returns an empty string for an absent key, so this one check catches both
            // missing and empty fields.
            assertFalse(k, info.optString(k).isEmpty());
        }
        assertEquals("app1", info.getString("appId"));
        assertEquals("pk1", info.getString("sc"));
        // The did field is the device OAID.
        assertEquals(SDKSupport.getOAID(), info.getString("did"));
        // The channel id is 1380, both from the getter and inside the data info.
        assertEquals("1380", SDKSupport.getChannelId());
        assertEquals("1380", info.getString("channelId"));
    }
}
