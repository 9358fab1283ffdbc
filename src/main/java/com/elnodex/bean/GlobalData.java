/*
 * Mutable holder of app-wide ad settings: app identifiers, app key, orientation and debug switch.
 * It offers plain getters and setters with no validation.
 */
package com.elnodex.bean;

/**
 * 全局数据：init时写入，由AdConfigManager保存，进程重启后仍可读到。
 */
public class GlobalData {
    private String appId;
    private String appKey;
    private String ttAppId;
    /**
     * Both flags stay false and the strings null until their setters are called.
     */
    private boolean landscape;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
