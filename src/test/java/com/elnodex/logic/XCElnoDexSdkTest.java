/*
 * Tests XCElnoDexSdk init and its reward video load and show, through the getInstance singleton,
 * with a fresh activity for each test. Listeners built by recorder append every callback to events
 * behind a caller prefix, so a test can tell which listener received the reward. Each test uses
 * its own placement key, p1, p2 or p3. The finished entry shows the key, the reward name, amount 0
 * and the verify flag.
 */
package com.elnodex.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnodex.open.Callback;
import com.elnodex.open.InitConfigs;
import com.elnodex.open.InitResult;
import com.elnodex.open.RewardVideoConfig;
import com.elnodex.open.RewardVideoListener;
import com.elnodex.open.RewardVideoResult;
import com.elnodex.open.XCElnoDexSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XCElnoDexSdkTest {

    private final List<String> events = new ArrayList<>();
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity and events
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Default listener, recorded with no prefix.
     */
    private final RewardVideoListener listener = recorder("");

    /** Records each callback, behind the given caller name. */
    private RewardVideoListener recorder(String who) {
        return new RewardVideoListener() {
            public void onLoaded() { events.add(who + "loaded"); }
            public void onLoadFailed(String error) { events.add(who + "loadFailed " + error); }
            public void onPlayFinished(RewardVideoResult r) {
                events.add(who + "finished " + r.getKey() + " " + r.getRewardName() + " " + r.getRewardAmount() + " " + r.isRewardVerify());
            }
            public void onPlayFailed(String error) { events.add(who + "playFailed " + error); }
            public void onSkipped() { events.add(who + "skipped"); }
        };
    }

    /**
     * Builds a config for open id u1; showWhenLoaded is false for a plain load and true when the
     * ad is shown.
     */
    private RewardVideoConfig config(String key, boolean showWhenLoaded) {
        return new RewardVideoConfig.Builder().setKey(key).setOpenId("u1").setShowWhenLoaded(showWhenLoaded).build();
    }

    private void init(String appId) {
        XCElnoDexSdk.getInstance().init(activity, new InitConfigs.Builder().setAppId(appId).build(), new Callback<InitResult>() {
            public void onSuccess(InitResult result) { events.add("initOk"); }
            public void onFail(int code, String msg) { events.add("initFail " + code + " " + msg); }
        });
    }

    @Test
    public void initSucceedsOnlyWithAnAppId() {
        // The app1 init succeeds; the empty app id fails with a message naming appId.
        init("app1");
        init("");
        assertEquals("initOk", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("initFail ") && events.get(1).contains("appId"));
    }

    @Test
    public void loadThenShowReusesTheReadyAdAndRewards() {
        XCElnoDexSdk sdk = XCElnoDexSdk.getInstance();
        // A load with showWhenLoaded false reports only loaded and leaves p1 ready.
        sdk.loadRewardVideo(activity, config("p1", false), listener);
        assertEquals(List.of("loaded"), events);
        assertTrue(sdk.isRewardVideoLoaded(activity, "p1"));

        // Showing the ready p1 reuses it with no second loaded event, after which p1 is no longer
        // ready.
        sdk.showRewardVideo(activity, config("p1", true), listener);
        assertEquals(List.of("loaded", "finished p1 WindMillStandIn 0 true"), events);
        assertFalse(sdk.isRewardVideoLoaded(activity, "p1"));

        events.clear();
        // Showing p2 with nothing ready loads first, so loaded and finished both come from the one
        // call.
        sdk.showRewardVideo(activity, config("p2", true), listener);
        assertEquals(List.of("loaded", "finished p2 WindMillStandIn 0 true"), events);
    }

    @Test
    public void aReadyAdShownForAnotherCallerRewardsThatCaller() {
        XCElnoDexSdk sdk = XCElnoDexSdk.getInstance();
        sdk.loadRewardVideo(activity, config("p3", false), listener);
        // p3 is loaded through the default listener but shown with recorder b:, and only b gets
        // the finished event.
        sdk.showRewardVideo(activity, config("p3", true), recorder("b:"));
        assertEquals(List.of("loaded", "b:finished p3 WindMillStandIn 0 true"), events);
    }

    @Test
    public void emptyPlacementFailsToLoadWithTheErrorText() {
        // An empty key fails at once with an error text naming placementId, and nothing is left
        // loaded for it.
        XCElnoDexSdk.getInstance().loadRewardVideo(activity, config("", false), listener);
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("loadFailed WindMillError{") && events.get(0).contains("placementId"));
        assertFalse(XCElnoDexSdk.getInstance().isRewardVideoLoaded(activity, ""));
    }
}
