/*
 * Plays the part of a Cocos script against SDKSupport under Robolectric. It starts AppActivity,
 * calls each SDKSupport entry point with role, order and ad strings, and prints the bridge events
 * each call adds and the values of the getters. events is read through the bridge's getEvents, so
 * call can slice off what one call added. The run ends with the records kept by the platform
 * service.
 */
package com.gx.cocos.example;

import android.content.Intent;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridgeWrapper;
import com.gx.cocos.utils.SDKSupport;
import com.xcsp.sdk.platform.PlatformService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The Cocos host's part: starts AppActivity, then calls SDKSupport as script would and prints each
 * event sent to script and each return value.
 * Run: mvn -q test -Dtest=CocosHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class CocosHostExample {

    /**
     * call reads this list before and after each script, so it has to reflect events the bridge
     * sends after this field is set.
     */
    private final List<String[]> events = JsbBridgeWrapper.getInstance().getEvents();

    /**
     * Prints only events added while script runs. from is the size before the run, so with 2
     * events before and 4 after, those at indices 2 and 3 print. An event whose second element is
     * null prints as its name alone.
     */
    private void call(String what, Runnable script) {
        int from = events.size();
        script.run();
        System.out.println("> " + what);
        for (String[] e : events.subList(from, events.size())) {
            System.out.println("    event " + e[0] + (e[1] == null ? "" : " " + e[1]));
        }
    }

    private void print(String what, Object value) {
        System.out.println("> " + what + " = " + value);
    }

    @Test
    public void run() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SDKSupport.onCreate(activity);
        // Role, order and ad are passed in the string form the script would send, with unquoted
        // keys and values.
        String role = "{serverId:1,serverName:S1,roleId:r1,roleName:hero,roleLevel:10,roleVipLevel:1,roleCreateTime:1700000000,properties:p,combatValue:999}";
        String order = "{amount:6,orderNo:o-1,productId:gem60,productName:gems,productCount:60,sign:s,extend:e,currency:CNY,taskNum:0,extstr:x}";
        String ad = "{adUnitId:unit-1,adType:1,adSceneTag:daily}";

        // Init is called with an empty app id first, then with a non-empty one, so the output
        // shows both outcomes.
        call("initSDK('', key, packet)", () -> SDKSupport.initSDK("", "sign-key", "packet-1"));
        call("initSDK(app-1, key, packet)", () -> SDKSupport.initSDK("app-1", "sign-key", "packet-1"));
        call("login()", SDKSupport::login);
        call("pay(role, order)", () -> SDKSupport.pay(role, order));
        call("loadRewardedAd(ad)", () -> SDKSupport.loadRewardedAd(ad));
        call("showRewardedAd(ad)", () -> SDKSupport.showRewardedAd(ad));
        call("reportGameInfo(role, 1, data)", () -> SDKSupport.reportGameInfo(role, 1, "enter"));
        call("reportClientCheckPoint(step1, loaded, true)", () -> SDKSupport.reportClientCheckPoint("step1", "loaded", true));
        call("enterUserCenter(role)", () -> SDKSupport.enterUserCenter(role));
        // Requires enterUserCenter to have shown a dialog; getLatestDialog gives the most recent
        // one.
        print("user center dialog showing", ShadowDialog.getLatestDialog().isShowing());
        print("getDataInfo()", SDKSupport.getDataInfo());
        print("getAppId()", SDKSupport.getAppId());
        print("getSdkUniqueId()", SDKSupport.getSdkUniqueId());
        print("getOAID()", SDKSupport.getOAID());
        print("getAreaId()", SDKSupport.getAreaId());
        print("getChannelId()", SDKSupport.getChannelId());
        print("isSwitchAccountSupported()", SDKSupport.isSwitchAccountSupported());
        print("isUserCenterSupported()", SDKSupport.isUserCenterSupported());
        call("onNewIntent(activity, intent)", () -> SDKSupport.onNewIntent(activity, new Intent()));
        call("logout()", SDKSupport::logout);
        call("exit()", SDKSupport::exit);
        // releaseSDK comes last, after exit, so every earlier call runs against an initialised
        // SDK.
        call("releaseSDK()", SDKSupport::releaseSDK);
        System.out.println("> platform service records:");
        // Printed after all calls, in the order the service returns them.
        PlatformService.getRecords().forEach(r -> System.out.println("    " + r));
    }
}
