/*
 * Mutable app id and device token, both starting as empty strings rather than null.
 */
package com.fennonix.sdk.bean;

/**
 * 全局数据, 由 SdkData 保存
 */
public class GlobalData {
    /**
     * Empty defaults let callers and SdkData.save use the values without null checks.
     */
    private String appId = "";
    private String deviceToken = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
