/*
 * Takes a host app through ElnoDexSdk under Robolectric: one activity, onCreate and init, then
 * reward video, full-screen video, banner and interaction ads in that order, printing each loaded
 * flag and every callback. A single Printer receives all callbacks and keeps the BannerData from
 * the banner load, which the test then adds to the activity's content. After the interaction
 * dialog is dismissed and the looper idled, the test prints the reports held by AdStatsServer.
 */
package com.elnodex.example;

import android.app.Activity;
import android.view.ViewGroup;

import com.elnodex.open.BannerConfig;
import com.elnodex.open.BannerData;
import com.elnodex.open.BannerListener;
import com.elnodex.open.Callback;
import com.elnodex.open.ElnoDexSdk;
import com.elnodex.open.FullScreenAdConfig;
import com.elnodex.open.FullScreenVideoListener;
import com.elnodex.open.FullScreenVideoResult;
import com.elnodex.open.InitConfigs;
import com.elnodex.open.InitResult;
import com.elnodex.open.InteractionAdConfig;
import com.elnodex.open.InteractionAdListener;
import com.elnodex.open.InteractionAdResult;
import com.elnodex.open.RewardVideoConfig;
import com.elnodex.open.RewardVideoListener;
import com.elnodex.open.RewardVideoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.elnodex.stats.AdStatsServer;

/**
 * The host app's part for ElnoDexSdk: onCreate, init, then each ad type loaded and shown.
 * Run: mvn -q test -Dtest=ElnoDexExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ElnoDexExample {

    @Test
    public void run() {
        // setup() creates and resumes a plain Activity that hosts every SDK call below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ElnoDexSdk sdk = ElnoDexSdk.getInstance();
        Printer p = new Printer();
        // onCreate receives the application before init receives the activity and config.
        sdk.onCreate(RuntimeEnvironment.getApplication());
        sdk.init(activity, new InitConfigs.Builder().setLandscape(true).setDebugMode(0).build(), p);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // The same config object is used for load and show, so both calls name the same key and
        // open id.
        RewardVideoConfig reward = new RewardVideoConfig.Builder().setKey("reward_daily").setOpenId("player-1").build();
        sdk.loadRewardVideo(activity, reward, p);
        // The flag is queried by key string, which has to match the key set on the config.
        System.out.println("isRewardVideoLoaded: " + sdk.isRewardVideoLoaded(activity, "reward_daily"));
        sdk.showRewardVideo(activity, reward, p);

        FullScreenAdConfig full = new FullScreenAdConfig.Builder().setKey("full_level_end").setOpenId("player-1").build();
        sdk.loadFullScreenVideo(activity, full, p);
        System.out.println("isFullScreenVideoLoaded: " + sdk.isFullScreenVideoLoaded(activity, "full_level_end"));
        sdk.showFullScreenVideo(activity, full, p);
        // Loads with a key used nowhere else, so the output shows what the listener receives for
        // it.
        sdk.loadFullScreenVideo(activity, new FullScreenAdConfig.Builder().setKey("no_such_key").setOpenId("player-1").build(), p);

        sdk.loadBannerAd(activity, new BannerConfig.Builder().setKey("banner_home").setOpenId("player-1")
                .setWidthDp(320).setHeightDp(50).build(), p);
        // p.banner is set only in the banner onLoaded callback. This line therefore needs that
        // callback to have run during loadBannerAd, or p.banner is null here.
        activity.addContentView(p.banner.getBannerView(), p.banner.getBannerView().getLayoutParams());

        InteractionAdConfig pause = new InteractionAdConfig.Builder().setKey("interaction_pause").setOpenId("player-1")
                .setWidthDp(300).setHeightDp(250).build();
        sdk.loadInteractionAd(activity, pause, p);
        System.out.println("isInteractionAdLoaded: " + sdk.isInteractionAdLoaded(activity, "interaction_pause"));
        sdk.showInteractionAd(activity, pause, p);
        // Needs a dialog to have been shown by now: getLatestDialog returns the most recent one,
        // and dismiss closes it so onDismiss can follow.
        ShadowDialog.getLatestDialog().dismiss();
        // Runs tasks posted to the main thread so callbacks they deliver print before the reports.
        ShadowLooper.idleMainLooper();

        System.out.println("reports received by the stats server: " + AdStatsServer.getReports().size());
        for (Map<String, String> report : AdStatsServer.getReports()) {
            System.out.println("  " + report);
        }
    }

    /**
     * One object serves all five listener types. A method declared with the same signature in
     * several of these interfaces is a single method here and prints the same line for each ad
     * type.
     */
    static class Printer implements Callback<InitResult>, RewardVideoListener, FullScreenVideoListener,
            BannerListener, InteractionAdListener {
        /**
         * Null until the banner onLoaded callback stores the loaded data.
         */
        BannerData banner;

        private static void print(String s) {
            System.out.println("callback " + s);
        }

        public void onSuccess(InitResult result) { print("init onSuccess"); }
        public void onFail(int code, String msg) { print("init onFail " + code + " " + msg); }
        public void onLoaded() { print("onLoaded"); }
        public void onLoadFailed(String error) { print("onLoadFailed " + error); }
        public void onPlayFinished(RewardVideoResult result) { print("onPlayFinished " + result); }
        public void onPlayFinished(FullScreenVideoResult result) { print("onPlayFinished " + result); }
        public void onPlayFailed(String error) { print("onPlayFailed " + error); }
        public void onSkipped() { print("onSkipped"); }
        public void onLoaded(BannerData data) {
            banner = data;
            // The size comes from the banner view's layout params and is printed as pixels.
            ViewGroup.LayoutParams size = data.getBannerView().getLayoutParams();
            print("banner onLoaded, view " + size.width + "x" + size.height + " px");
        }
        public void onDislike() { print("onDislike"); }
        public void onShow(InteractionAdResult result) { print("onShow " + result); }
        public void onShowFailed(String error) { print("onShowFailed " + error); }
        public void onDismiss() { print("onDismiss"); }
    }
}
