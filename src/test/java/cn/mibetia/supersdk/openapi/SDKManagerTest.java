/*
 * Tests SDKManager's guards and callbacks on a Robolectric-built AppActivity. setUp clears the
 * private static instance field by reflection, so each test, and each explicit setUp call, works
 * on a new SDKManager. Every callback appends a short string to seen, and the tests assert on its
 * exact order. Error code 1002 shows up for login without a successful init, and 1003 for pay
 * without a signed-in account.
 */
package cn.mibetia.supersdk.openapi;

import static org.junit.Assert.*;

import android.app.Activity;

import com.cocos.game.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    private final List<String> seen = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Without this reset, state such as a signed-in account would carry from one test into the
        // next through the singleton.
        Field f = SDKManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private SDKManager sdk() {
        return SDKManager.getInstance();
    }

    private final LoginCallback login = new LoginCallback() {
        public void onLoginSuccess(UserData d) { seen.add("login " + d.getOpenId()); }
        public void onLogout() { seen.add("logout"); }
        public void onLoinFailed(ErrorInfo e) { seen.add("failed " + e.getErrorCode()); }
        public void onSwitchAccountSuccess(UserData d) { seen.add("switch " + d.getOpenId()); }
        public void onLoginCancel() { seen.add("cancel"); }
    };

    private final RewardCheckCallback reward = new RewardCheckCallback() {
        public void onCompleted(String code, String msg) { seen.add("reward " + code + " " + msg); }
        public void onFailed(ErrorInfo e) { seen.add("reward failed " + e.getErrorMsg()); }
    };

    private void init(String appId, String signKey) {
        // InitConfig takes an app id, a sign key and a fixed third value; the callback records
        // success or the failure text.
        sdk().init(activity, new InitConfig(appId, signKey, "pk"), new InitCallback() {
            public void onInitSuccess(InitData data) { seen.add("init ok"); }
            public void onInitFailed(ErrorInfo e) { seen.add("init failed " + e); }
        });
    }

    @Test
    public void loginBeforeInitAndBadConfigFail() {
        // Login before init fails with 1002, init with an empty sign key fails, and login after
        // that failed init gets 1002 again.
        sdk().login(activity, login);
        init("app1", "");
        sdk().login(activity, login);
        assertEquals("failed 1002", seen.get(0));
        assertTrue(seen.get(1).startsWith("init failed "));
        assertEquals("failed 1002", seen.get(2));
        // switchAccount in this state adds no callback, so seen stays at three entries.
        sdk().switchAccount(activity);
        assertEquals(3, seen.size());
    }

    @Test
    public void payRewardChecksAndTpUidNeedSignedInAccount() {
        init("app1", "key1");
        PaymentCallbackV2 pay = new PaymentCallbackV2() {
            public void onPaymentCompleted() { seen.add("paid"); }
            public void onPaymentCanceled() { seen.add("canceled"); }
            public void onPaymentFailed(ErrorInfo e) { seen.add("pay failed " + e.getErrorCode()); }
        };
        // Entry 0 is init ok; before login, pay fails with 1003, the bind check fails with the
        // not-logged-in message, and getTpUid is null.
        sdk().pay(activity, new OrderInfo(), pay);
        sdk().checkBindReward(activity, "r1", "s1", reward);
        assertNull(sdk().getTpUid());
        assertEquals("pay failed 1003", seen.get(1));
        assertEquals("reward failed 未登录", seen.get(2));

        sdk().login(activity, login);
        assertTrue(seen.get(3).startsWith("login "));
        assertNotNull(sdk().getTpUid());
        sdk().checkAuthReward(activity, "r1", "s1", reward);
        // The auth check succeeds with code 0, a message starting with auth, and the two id
        // arguments joined as r1@s1.
        assertTrue(seen.get(4), seen.get(4).startsWith("reward 0 auth") && seen.get(4).contains("r1@s1"));

        // After releaseSDK the account is gone, so pay fails with 1003 again.
        sdk().releaseSDK(activity);
        sdk().pay(activity, new OrderInfo(), pay);
        assertEquals("pay failed 1003", seen.get(5));
    }

    @Test
    public void sdkUniqueIdIsKept() throws Exception {
        init("app1", "key1");
        String id = sdk().getSdkUniqueId();
        // 36 characters is the length of a hyphenated UUID string; getting the same id after a
        // reset and re-init shows it is not held only in the singleton.
        assertEquals(36, id.length());
        assertEquals(id, sdk().getSdkUniqueId());
        setUp();
        init("app1", "key1");
        assertEquals(id, sdk().getSdkUniqueId());
    }
}
