/*
 * Sends each report hook to the stats server as a single call. The five public methods differ only
 * in the event name and, for play finished, the flag; all of them go through report. report builds
 * the parameter map, calls AdStatsServer.receive on the caller's thread, logs the outcome and,
 * when a callback is given, passes success or failure to it.
 */
package com.elnodex.core;

import android.app.Activity;

import com.elnodex.bean.GlobalData;
import com.elnodex.open.Callback;
import com.elnodex.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.elnodex.stats.AdStatsServer;

/**
 * 广告上报：渠道的每个上报回调 (请求、加载、展示、点击、播放完成) 发送给广告统计服务器。
 */
public class AdReporter {

    private static final String TAG = LogUtils.makeLogTag("Reporter");

    public static void reportAdRequest(Activity activity, String adCodeId, String openId, int channelId, Callback<Void> callback) {
        // Events other than play finished send flag 0.
        report(activity, "request", adCodeId, openId, channelId, 0, callback);
    }

    public static void reportAdLoaded(Activity activity, String adCodeId, String openId, int channelId, Callback<Void> callback) {
        report(activity, "loaded", adCodeId, openId, channelId, 0, callback);
    }

    public static void reportAdShow(Activity activity, String adCodeId, String openId, int channelId, Callback<Void> callback) {
        report(activity, "show", adCodeId, openId, channelId, 0, callback);
    }

    public static void reportAdClicked(Activity activity, String adCodeId, String openId, int channelId, Callback<Void> callback) {
        report(activity, "clicked", adCodeId, openId, channelId, 0, callback);
    }

    public static void reportAdPlayFinished(Activity activity, String adCodeId, String openId, int channelId, int flag, Callback<Void> callback) {
        report(activity, "play_finished", adCodeId, openId, channelId, flag, callback);
    }

    /**
     * The report carries the saved app id with the event; the callback, when given, hears whether
     * the server took it.
     */
    private static void report(Activity activity, String event, String adCodeId, String openId, int channelId, int flag,
                               Callback<Void> callback) {
        // Global data is read from preferences on first use, so an app id saved in an earlier run
        // is sent even before init; it is null if none was ever saved.
        GlobalData data = AdConfigManager.getInstance().getGlobalData(activity);
        // LinkedHashMap keeps the insertion order, so the logged parameters always appear in the
        // same sequence.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", event);
        params.put("app_id", data.getAppId());
        params.put("code_id", adCodeId);
        params.put("open_id", openId);
        params.put("channel_id", String.valueOf(channelId));
        params.put("flag", String.valueOf(flag));
        // receive returns null when it accepts the report and an error message otherwise; both
        // branches below rely on that.
        String error = AdStatsServer.receive(params);
        LogUtils.d(TAG, "report " + params + ": " + (error == null ? "ok" : error));
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(null);
            } else {
                // Every failure is reported with code -1 and the server's message.
                callback.onFail(-1, error);
            }
        }
    }
}
