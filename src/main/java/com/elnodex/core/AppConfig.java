/*
 * Caches four values from the shared settings asset in a lazily built singleton: app id, app key,
 * the tt app id and the show-loading flag. The JSON comes from AdConfigManager.getSettings, which
 * reads the asset if init has not run yet.
 */
package com.elnodex.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * 应用配置：从设置文件 (assets/elnodex_config.json) 读取一次。
 */
public class AppConfig {

    private static AppConfig instance;
    private String appId;
    private String appKey;
    private String ttAppId;
    private boolean showLoading;

    private AppConfig() {
    }

    /**
     * synchronized makes sure only one instance is built; ctx is used only on the first call.
     */
    public static synchronized AppConfig getInstance(Context ctx) {
        if (instance == null) {
            JSONObject json = AdConfigManager.getInstance().getSettings(ctx);
            instance = new AppConfig();
            // optString gives "" for a missing key and optBoolean gives false, so an empty or
            // missing settings file produces empty values rather than nulls.
            instance.appId = json.optString("appId");
            instance.appKey = json.optString("appKey");
            instance.ttAppId = json.optString("ttAppId");
            instance.showLoading = json.optBoolean("showLoading");
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * The app key is left out, so it never shows in the log.
     */
    @Override
    public String toString() {
        return "AppConfig{" +
                "appId='" + appId + '\'' +
                ", ttAppId='" + ttAppId + '\'' +
                ", showLoading=" + showLoading +
                '}';
    }
}
