/*
 * Bridges the app's ad interface to the WindMill ad SDK through one shared instance. Of all its ad
 * methods, only initialization and rewarded video do real work. init starts the SDK with the
 * configured app id and reports through the callback. Both reward entry points run
 * loadOrShowRewardVideo, which either shows the ad it already holds or creates, records and loads
 * a new one. The held ad, its user-plus-placement key, its placement and its listener holder live
 * in fields that each new load replaces together and that isRewardVideoLoaded reads.
 */
package com.elnodex.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elnodex.utils.LogUtils;
import com.elnodex.open.BannerConfig;
import com.elnodex.open.BannerListener;
import com.elnodex.open.Callback;
import com.elnodex.open.FullScreenAdConfig;
import com.elnodex.open.FullScreenVideoListener;
import com.elnodex.open.ICp;
import com.elnodex.open.InitConfigs;
import com.elnodex.open.InitResult;
import com.elnodex.open.InteractionAdConfig;
import com.elnodex.open.InteractionAdListener;
import com.elnodex.open.RewardVideoConfig;
import com.elnodex.open.RewardVideoListener;
import com.elnodex.open.RewardVideoResult;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class XCCore implements ICp, Application.ActivityLifecycleCallbacks {

    private static final String TAG = LogUtils.makeLogTag("XC_Core");
    /**
     * Created lazily by getInstance; since only one instance exists, the reward-ad fields below
     * are shared by every caller.
     */
    private static XCCore mInstance;

    ///////////////////////////////////////////////////////////////////////////
    // 激励视频广告
    ///////////////////////////////////////////////////////////////////////////

    private WMRewardAd windRewardedVideoAd;
    /**
     * Key of the ad held in windRewardedVideoAd: openId followed by the placement key, so openId
     * "u1" and key "p9" give "u1p9". The reuse branch also needs a non-null ready ad, so no reuse
     * happens before the first load.
     */
    private String preAdId = "";
    /**
     * Placement key of the held ad, the only key for which isRewardVideoLoaded can answer true.
     */
    private String prePlacementId = "";
    // The listener that the held ad's callbacks go to
    private AtomicReference<RewardVideoListener> preListener;

    ///////////////////////////////////////////////////////////////////////////
    // 单例
    ///////////////////////////////////////////////////////////////////////////

    private XCCore() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops a thread that waited on the lock from creating a second one.
     */
    public static XCCore getInstance() {
        if (mInstance == null) {
            synchronized (XCCore.class) {
                if (mInstance == null) {
                    mInstance = new XCCore();
                }
            }
        }
        return mInstance;
    }

    /**
     * The ICp lifecycle hooks only log their arguments and change no state.
     */
    @Override
    public void onCreate(Context ctx) {
        Log.d(TAG, "onCreate() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onStart(Context ctx) {
        Log.d(TAG, "onStart() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onRestart(Context ctx) {
        Log.d(TAG, "onRestart() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onResume(Context ctx) {
        Log.d(TAG, "onResume() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onPause(Context ctx) {
        Log.d(TAG, "onPause() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onStop(Context ctx) {
        Log.d(TAG, "onStop() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onDestroy(Context ctx) {
        Log.d(TAG, "onDestroy() called with: ctx = [" + ctx + "]");
    }

    @Override
    public void onNewIntent(Context ctx, Intent intent) {
        LogUtils.d(TAG, "adChannel onNewIntent ctx = " + ctx + ";intent = " + intent);

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        LogUtils.d(TAG, "adChannel onActivityResult activity = " + activity + ";requestCode = " + requestCode + ";resultCode = " + resultCode + ";intent = " + intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(TAG, "adChannel onActivityResult activity = " + activity + ";requestCode = " + requestCode + ";permissions = " + permissions + ";grantResults = " + grantResults);
    }

    /**
     * The Application.ActivityLifecycleCallbacks methods all have empty bodies, so activity events
     * have no effect on this class.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化广告SDK
     */
    @Override
    public void init(final Context ctx, final InitConfigs configs, final Callback<InitResult> callback) {
        LogUtils.d(TAG, "init");
        // The result is passed to onSuccess exactly as created; nothing fills it in.
        final InitResult result = new InitResult();
        // A null context returns before the SDK is touched, and the callback then receives neither
        // onSuccess nor onFail.
        if (ctx == null) {
            return;
        }
        WindMillAd windMillAd = WindMillAd.sharedAds();
        // SDK debug output is turned on unconditionally; the debug mode in InitConfigs is not read
        // here.
        windMillAd.setDebugEnable(true);

        WMAdConfig wmAdConfig = new WMAdConfig.Builder().build();

        // Only the app id from configs is used; the outcome arrives later through this listener,
        // which forwards success, or the SDK's code and message, to the callback.
        windMillAd.startWithAppId(ctx, configs.getAppId(), wmAdConfig, new WindMillAd.WindMillAdInitListener() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "TTAd init success");
                callback.onSuccess(result);
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.w(TAG, "Ad init fail: code: " + code + ", msg: " + msg);
                callback.onFail(code, msg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 激励视频广告
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isRewardVideoLoaded(Context ctx, String key) {
        // The answer is about the reward ad created last, and only for its own placement.
        LogUtils.d(TAG, "isRewardVideoLoaded() called with: ctx = [" + ctx + "], key = [" + key + "]");
        // Example: with an ad held for placement "p1", asking about "p2" gives false even when
        // that ad is ready.
        return windRewardedVideoAd != null && windRewardedVideoAd.isReady() && prePlacementId.equals(key);
    }

    @Override
    public void showRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener) {

        // Show and load share one path, so whether anything is displayed is decided by
        // config.isShowWhenLoaded, not by which of the two methods was called.
        loadOrShowRewardVideo(activity, config, listener);
    }

    @Override
    public void loadRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener) {
        LogUtils.d(TAG, "show() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");
        loadOrShowRewardVideo(activity, config, listener);
    }

    /**
     * With showWhenLoaded set and a ready ad held for the same openId and key, shows that ad at
     * once. In every other case it builds a new rewarded ad for the placement, stores it and its
     * listener in the fields, and starts loading. After that, the callbacks report to the listener
     * and show the ad if showWhenLoaded is set.
     */
    public void loadOrShowRewardVideo(final Activity activity, final RewardVideoConfig config, final RewardVideoListener listener) {
        // 接入方系统中的账户 ID
        final String userID = config.getOpenId();
        // 请求附带的自定义数据
        Map<String, Object> customData = new HashMap<String, Object>();
        // String.valueOf turns a null openId into the text "null" in the request data.
        customData.put("user_id", String.valueOf(userID));

        final String placementId = config.getKey();
        Log.d(TAG, "userID: " + userID);
        Log.d(TAG, "placementId: " + placementId);
        // 同一用户同一广告位已加载完成时直接展示
        if (config.isShowWhenLoaded() && preAdId.equals(userID + placementId)) {
            // A matching key only means the ad was created; if its load has not finished, control
            // falls through and a fresh ad replaces it.
            if (windRewardedVideoAd != null && windRewardedVideoAd.isReady()) {
                Log.d(TAG, "windRewardedVideoAd.isReady() ");
                // This branch returns without calling listener.onLoaded(); only a new load reports
                // onLoaded. The ad's play and reward callbacks go to this caller's listener.
                preListener.set(listener);
                // An empty option map is passed to the show call, here and in the load callback.
                windRewardedVideoAd.showAd(activity, new HashMap<>());
                return;
            }
        }
        // Every request that does not reuse builds a fresh ad; the field then points at it, and
        // any earlier ad keeps only its own listener holder.
        final WMRewardAd rewardAd = new WMRewardAd(activity, new WMRewardAdRequest(placementId, userID, customData));
        windRewardedVideoAd = rewardAd;
        // Each ad gets its own holder, so the reuse branch can redirect this ad's callbacks with
        // set without touching ads created earlier.
        final AtomicReference<RewardVideoListener> adListener = new AtomicReference<>(listener);
        preListener = adListener;
        // The fields change before loading starts, so isRewardVideoLoaded reports on this ad from
        // now on and answers false until the SDK marks it ready.
        preAdId = userID + placementId;
        prePlacementId = placementId;
        // The listener is registered before loadAd so that no load result is missed.
        windRewardedVideoAd.setRewardAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(final String placementId) {
                Log.d("tester", "------onVideoAdLoadSuccess------" + placementId);
                // onLoaded fires before any display, whether or not showWhenLoaded is set.
                adListener.get().onLoaded();
                // Shows the ad that this listener belongs to, even when a later request has
                // replaced the field meanwhile.
                if (config.isShowWhenLoaded() && rewardAd.isReady()) {
                    rewardAd.showAd(activity, new HashMap<>());
                }
            }

            // Play end, play start, click and close are only logged; the caller's listener is not
            // told of them.
            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
                Log.d("tester", "------onVideoAdPlayEnd------" + info.getPlacementId());
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                Log.d("tester", "------onVideoAdPlayStart------" + info.getPlacementId());
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
                Log.d("tester", "------onVideoAdClicked------" + info.getPlacementId());
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                Log.d("tester", "------onVideoAdClosed------" + info.getPlacementId());
            }

            @Override
            public void onVideoRewarded(AdInfo info, final WMRewardInfo rewardInfo) {
                Log.d("tester", "------onVideoRewarded------" + rewardInfo.toString() + ":" + info.getPlacementId());
                // Builds the caller's result from the request's key, the serving network's name as
                // the reward name, a fixed amount of 0 and the SDK's isReward flag.
                adListener.get().onPlayFinished(new RewardVideoResult(config.getKey(), info.getNetworkName(), 0, rewardInfo.isReward()));
            }

            @Override
            public void onVideoAdLoadError(final WindMillError windMillError, final String placementId) {
                Log.d("tester", "------onVideoAdLoadError------" + windMillError.toString() + ":" + placementId);
                // Load and play errors reach the listener only as the error's text.
                adListener.get().onLoadFailed(windMillError.toString());
            }

            @Override
            public void onVideoAdPlayError(final WindMillError windMillError, final String placementId) {
                Log.d("tester", "------onVideoAdPlayError------" + windMillError.toString() + ":" + placementId);
                adListener.get().onPlayFailed(windMillError.toString());
            }
        });
        // Starts the asynchronous load; its result arrives through the listener set above.
        windRewardedVideoAd.loadAd();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 全屏视频广告
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isFullScreenVideoLoaded(Context ctx, String key) {
        // The full-screen, banner and interaction methods only log: the checks return false and no
        // ad is loaded or shown.
        LogUtils.d(TAG, "isFullScreenVideoLoaded() called with: ctx = [" + ctx + "], key = [" + key + "]");
        return false;
    }

    @Override
    public void showFullScreenVideo(Activity activity, FullScreenAdConfig config, FullScreenVideoListener listener) {
        LogUtils.d(TAG, "showFullScreenVideo() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");
    }

    @Override
    public void loadFullScreenVideo(Activity activity, FullScreenAdConfig config, FullScreenVideoListener listener) {
        LogUtils.d(TAG, "loadFullScreenVideo() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 横幅广告
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void loadBannerAd(Activity activity, BannerConfig config, BannerListener listener) {
        LogUtils.d(TAG, "loadBannerAd() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 插屏广告
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isInteractionAdLoaded(Context ctx, String key) {
        LogUtils.d(TAG, "isInteractionAdLoaded() called with: ctx = [" + ctx + "], key = [" + key + "]");
        return false;
    }

    @Override
    public void showInteractionAd(Activity activity, InteractionAdConfig config, InteractionAdListener listener) {
        LogUtils.d(TAG, "showInteractionAd() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

    }

    @Override
    public void loadInteractionAd(Activity activity, InteractionAdConfig config, InteractionAdListener listener) {
        LogUtils.d(TAG, "loadInteractionAd() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");
    }

    /**
     * Empty, so focus changes have no effect.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }
}
