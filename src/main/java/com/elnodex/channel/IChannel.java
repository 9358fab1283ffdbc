/*
 * Contract each ad channel implements. Host lifecycle calls are forwarded as they arrive, and
 * isAdInitSuccess reports whether the channel's own setup is done. For each ad type there are load
 * and show calls that take the ad's native data and a channel listener, so one listener object
 * serves both the public callbacks and the report hooks.
 */
package com.elnodex.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 广告渠道接口：AdCore按类名加载渠道实现，转发生命周期和各类广告的加载与展示。
 */
public interface IChannel {

    void onCreate(Context ctx);

    void onStart(Context ctx);

    void onRestart(Context ctx);

    void onResume(Context ctx);

    void onPause(Context ctx);

    void onStop(Context ctx);

    void onDestroy(Context ctx);

    void onNewIntent(Context ctx, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Whether the channel's own initialisation has completed.
     */
    boolean isAdInitSuccess();

    /**
     * Reward video has only a show method here, while full-screen and interstitial each have an
     * is-loaded check, a load and a show.
     */
    void showRewardVideo(Activity activity, AdNativeData data, ChannelRewardVideoListener listener);

    /**
     * Checked by ad code id, whereas ICp's matching check takes a key; AdConfigManager's tables
     * map a key to its code id.
     */
    boolean isFullScreenVideoLoaded(Context ctx, String adCodeId);

    void loadFullScreenVideo(Activity activity, AdNativeData data, ChannelFullScreenVideoListener listener);

    void showFullScreenVideo(Activity activity, AdNativeData data, ChannelFullScreenVideoListener listener);

    void loadBannerAd(Activity activity, AdNativeData data, ChannelBannerListener listener);

    boolean isInteractionAdLoaded(Context ctx, String adCodeId);

    void loadInteractionAd(Activity activity, AdNativeData data, ChannelInteractionAdListener listener);

    void showInteractionAd(Activity activity, AdNativeData data, ChannelInteractionAdListener listener);
}
