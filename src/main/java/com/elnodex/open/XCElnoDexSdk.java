/*
 * Gives host apps one entry object that implements ICp and hands every call, with its arguments
 * unchanged, to the XCCore singleton. The reward video, full-screen video and interaction formats
 * each have a load call, a show call and a boolean loaded-state query whose answer comes straight
 * from XCCore; banners have only a load call. The remaining methods relay activity lifecycle,
 * new-intent, window-focus, activity-result and permission-result events, so the core sees the
 * host activity's state only if the host forwards them. Nothing is stored here beyond the single
 * instance.
 */
package com.elnodex.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elnodex.logic.XCCore;

public class XCElnoDexSdk implements ICp {


    /**
     * Created on the first getInstance() call and reused afterwards; the class holds no other
     * data, so any instance would behave the same.
     */
    private static XCElnoDexSdk instance;

    private XCElnoDexSdk() {

    }

    /**
     * Returns the shared instance, creating it on first use while the field is still null.
     */
    public static XCElnoDexSdk getInstance() {
        if (null == instance) {
            instance = new XCElnoDexSdk();
        }
        return instance;
    }

    @Override
    public void init(Context context, InitConfigs initConfigs, Callback<InitResult> callback) {
        // Initialization is done entirely by XCCore; its outcome arrives through the callback, not
        // as a return value.
        XCCore.getInstance().init(context, initConfigs, callback);
    }

    @Override
    public boolean isRewardVideoLoaded(Context context, String adSlotId) {
        // Answers from XCCore's state for the given slot id; the Context is passed along for
        // XCCore's use.
        return XCCore.getInstance().isRewardVideoLoaded(context, adSlotId);
    }

    @Override
    public void showRewardVideo(Activity activity, RewardVideoConfig rewardVideoConfig, RewardVideoListener listener) {
        XCCore.getInstance().showRewardVideo(activity, rewardVideoConfig, listener);
    }

    @Override
    public void loadRewardVideo(Activity activity, RewardVideoConfig rewardVideoConfig, RewardVideoListener listener) {
        XCCore.getInstance().loadRewardVideo(activity, rewardVideoConfig, listener);
    }

    @Override
    public boolean isFullScreenVideoLoaded(Context context, String adSlotId) {
        return XCCore.getInstance().isFullScreenVideoLoaded(context, adSlotId);
    }

    @Override
    public void showFullScreenVideo(Activity activity, FullScreenAdConfig fullScreenAdConfig, FullScreenVideoListener listener) {
        XCCore.getInstance().showFullScreenVideo(activity, fullScreenAdConfig, listener);
    }

    @Override
    public void loadFullScreenVideo(Activity activity, FullScreenAdConfig fullScreenAdConfig, FullScreenVideoListener listener) {
        XCCore.getInstance().loadFullScreenVideo(activity, fullScreenAdConfig, listener);
    }

    @Override
    public void loadBannerAd(Activity activity, BannerConfig bannerConfig, BannerListener listener) {
        XCCore.getInstance().loadBannerAd(activity, bannerConfig, listener);
    }

    @Override
    public boolean isInteractionAdLoaded(Context context, String adSlotId) {
        return XCCore.getInstance().isInteractionAdLoaded(context, adSlotId);
    }

    @Override
    public void loadInteractionAd(Activity activity, InteractionAdConfig interactionAdConfig, InteractionAdListener listener) {
        XCCore.getInstance().loadInteractionAd(activity, interactionAdConfig, listener);
    }

    @Override
    public void showInteractionAd(Activity activity, InteractionAdConfig interactionAdConfig, InteractionAdListener listener) {
        XCCore.getInstance().showInteractionAd(activity, interactionAdConfig, listener);
    }

    @Override
    public void onCreate(Context context) {
        // From here down, each lifecycle hook carries no logic of its own and passes the event to
        // the XCCore method of the same name.
        XCCore.getInstance().onCreate(context);
    }

    @Override
    public void onStart(Context context) {
        XCCore.getInstance().onStart(context);
    }

    @Override
    public void onRestart(Context context) {
        XCCore.getInstance().onRestart(context);
    }

    @Override
    public void onResume(Context context) {
        XCCore.getInstance().onResume(context);
    }

    @Override
    public void onPause(Context context) {
        XCCore.getInstance().onPause(context);
    }

    @Override
    public void onStop(Context context) {
        XCCore.getInstance().onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        XCCore.getInstance().onDestroy(context);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        XCCore.getInstance().onNewIntent(context, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        XCCore.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request and result codes reach XCCore unfiltered, so codes the host uses for its own
        // requests are forwarded too.
        XCCore.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        XCCore.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
