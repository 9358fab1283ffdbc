/*
 * Public entry point of the ad SDK. The host calls init with its configs and a callback, checks,
 * loads and shows each ad type by key through a typed config and listener, and forwards its
 * activity lifecycle and result calls. Reward video and full-screen video have both show and load
 * here, and interstitials also have both, while banners only load.
 */
package com.elnodex.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 广告SDK对外接口：初始化、各类广告的加载与展示，以及宿主转发的生命周期。
 */
public interface ICp {

    void init(Context ctx, InitConfigs configs, Callback<InitResult> callback);

    /**
     * Looked up by key, whereas IChannel's checks take an ad code id.
     */
    boolean isRewardVideoLoaded(Context ctx, String key);

    void showRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener);

    void loadRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener);

    boolean isFullScreenVideoLoaded(Context ctx, String key);

    void showFullScreenVideo(Activity activity, FullScreenAdConfig config, FullScreenVideoListener listener);

    void loadFullScreenVideo(Activity activity, FullScreenAdConfig config, FullScreenVideoListener listener);

    void loadBannerAd(Activity activity, BannerConfig config, BannerListener listener);

    boolean isInteractionAdLoaded(Context ctx, String key);

    void loadInteractionAd(Activity activity, InteractionAdConfig config, InteractionAdListener listener);

    void showInteractionAd(Activity activity, InteractionAdConfig config, InteractionAdListener listener);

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
}
