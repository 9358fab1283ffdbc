/*
 * Public entry point for the ad API. It is a lazily created singleton that implements ICp by
 * passing every call, with its arguments unchanged, to AdCore.getInstance() and returning that
 * call's result. It keeps no state besides its own instance, so any required order of calls is set
 * by AdCore, not here.
 */
package com.elnodex.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elnodex.core.AdCore;

public class ElnoDexSdk implements ICp {
    private static ElnoDexSdk instance;

    private ElnoDexSdk() {
    }

    /**
     * Lazy creation without a lock; the first call builds the instance and later calls return the
     * same object.
     */
    public static ElnoDexSdk getInstance() {
        if (instance == null) {
            instance = new ElnoDexSdk();
        }
        return instance;
    }

    @Override
    public void init(Context ctx, InitConfigs configs, Callback<InitResult> callback) {
        // The AdCore instance is fetched on every call rather than stored, so each method reaches
        // whatever object AdCore.getInstance returns at that moment.
        AdCore.getInstance().init(ctx,configs,callback);
    }

    @Override
    public boolean isRewardVideoLoaded(Context ctx, String key) {
        // The boolean checks return AdCore's answer directly, so their meaning is defined by
        // AdCore.
        return AdCore.getInstance().isRewardVideoLoaded(ctx,key);
    }

    @Override
    public void showRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener) {
        AdCore.getInstance().showRewardVideo(activity,config,listener);
    }

    @Override
    public void loadRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener) {
        AdCore.getInstance().loadRewardVideo(activity,config,listener);
    }

    @Override
    public boolean isFullScreenVideoLoaded(Context ctx, String key) {
        return AdCore.getInstance().isFullScreenVideoLoaded(ctx,key);
    }

    @Override
    public void showFullScreenVideo(Activity activity, FullScreenAdConfig config, FullScreenVideoListener listener) {
        AdCore.getInstance().showFullScreenVideo(activity,config,listener);
    }

    @Override
    public void loadFullScreenVideo(Activity activity, FullScreenAdConfig config, FullScreenVideoListener listener) {
        AdCore.getInstance().loadFullScreenVideo(activity,config,listener);
    }

    @Override
    public void loadBannerAd(Activity activity, BannerConfig config, BannerListener listener) {
        AdCore.getInstance().loadBannerAd(activity,config,listener);
    }

    @Override
    public boolean isInteractionAdLoaded(Context ctx, String key) {
        return AdCore.getInstance().isInteractionAdLoaded(ctx,key);
    }

    @Override
    public void showInteractionAd(Activity activity, InteractionAdConfig config, InteractionAdListener listener) {
        AdCore.getInstance().showInteractionAd(activity,config,listener);
    }

    @Override
    public void onCreate(Context ctx) {
        // Lifecycle hooks are forwarded as well; the host must call them itself, since this class
        // registers for no events.
        AdCore.getInstance().onCreate(ctx);
    }

    @Override
    public void onStart(Context ctx) {
        AdCore.getInstance().onStart(ctx);
    }

    @Override
    public void onRestart(Context ctx) {
        AdCore.getInstance().onRestart(ctx);
    }

    @Override
    public void onResume(Context ctx) {
        AdCore.getInstance().onResume(ctx);
    }

    @Override
    public void onPause(Context ctx) {
        AdCore.getInstance().onPause(ctx);
    }

    @Override
    public void onStop(Context ctx) {
        AdCore.getInstance().onStop(ctx);
    }

    @Override
    public void onDestroy(Context ctx) {
        AdCore.getInstance().onDestroy(ctx);
    }

    @Override
    public void onNewIntent(Context ctx, Intent intent) {
        AdCore.getInstance().onNewIntent(ctx,intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        AdCore.getInstance().onWindowFocusChanged(activity,hasFocus);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results and permission results pass through unchanged, including the request
        // codes and arrays.
        AdCore.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        AdCore.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    @Override
    public void loadInteractionAd(Activity activity, InteractionAdConfig config, InteractionAdListener listener) {
        // Interaction ad loading is forwarded like the other ad calls.
        AdCore.getInstance().loadInteractionAd(activity,config,listener);
    }
}
