/*
 * Runs XCElnoDexSdk's reward-video flow once under Robolectric: init with an app id, load one key,
 * check the loaded flag, show, and check the flag again. The key and app id come from the key and
 * appId properties, with reward_1 and demo_app as defaults. Both listeners only print what they
 * receive.
 */
package com.elnodex.example;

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

/**
 * The host app's part for XCElnoDexSdk: init, load, isRewardVideoLoaded, show.
 * Run: mvn -q test -Dtest=XCExample -Dsurefire.failIfNoSpecifiedTests=false [-DappId=… -Dkey=…]
 */
@RunWith(RobolectricTestRunner.class)
public class XCExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XCElnoDexSdk sdk = XCElnoDexSdk.getInstance();
        String key = System.getProperty("key", "reward_1");
        // One listener serves both load and show, so load and play callbacks interleave in the
        // output.
        RewardVideoListener listener = new RewardVideoListener() {
            public void onLoaded() { System.out.println("onLoaded"); }
            public void onLoadFailed(String error) { System.out.println("onLoadFailed: " + error); }
            public void onPlayFinished(RewardVideoResult result) { System.out.println("onPlayFinished: " + result); }
            public void onPlayFailed(String error) { System.out.println("onPlayFailed: " + error); }
            public void onSkipped() { System.out.println("onSkipped"); }
        };
        sdk.init(activity, new InitConfigs.Builder().setAppId(System.getProperty("appId", "demo_app")).build(), new Callback<InitResult>() {
            public void onSuccess(InitResult result) { System.out.println("init onSuccess"); }
            public void onFail(int code, String msg) { System.out.println("init onFail: " + code + " " + msg); }
        });
        // Load and show build separate configs with the same key and open id; only the show config
        // sets showWhenLoaded.
        sdk.loadRewardVideo(activity, new RewardVideoConfig.Builder().setKey(key).setOpenId("user_1").build(), listener);
        System.out.println("isRewardVideoLoaded: " + sdk.isRewardVideoLoaded(activity, key));
        sdk.showRewardVideo(activity, new RewardVideoConfig.Builder().setKey(key).setOpenId("user_1").setShowWhenLoaded(true).build(), listener);
        // Asked again after show, so the output tells whether showing changed the flag for this
        // key.
        System.out.println("isRewardVideoLoaded: " + sdk.isRewardVideoLoaded(activity, key));
    }
}
