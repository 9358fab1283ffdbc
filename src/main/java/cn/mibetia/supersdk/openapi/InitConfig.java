/*
 * Settings handed to SDKManager.init. The three identifiers are fixed at construction, while the
 * orientation flag stays mutable and is read when init builds the ad module config.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 初始化配置：应用参数（appId、signKey）和渠道参数（packetId）。
 */
public class InitConfig {

    private final String appId;
    /**
     * Checked for emptiness at init and later appended as "key=" when SDKManager signs login data.
     */
    private final String signKey;
    /**
     * May be null; getDataInfo then reports it as an empty string.
     */
    private final String packetId;
    /**
     * False until setLandscape is called; init copies it into the ad config, so it must be set
     * before init.
     */
    private boolean landscape;

    public InitConfig(String appId, String signKey, String packetId) {
        this.appId = appId;
        this.signKey = signKey;
        this.packetId = packetId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getPacketId() {
        return packetId;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
