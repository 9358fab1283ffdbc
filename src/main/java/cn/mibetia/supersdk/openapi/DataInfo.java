/*
 * Immutable holder of app, channel, sub-channel and device identifiers. SDKManager.getDataInfo
 * builds a new one on each call from the current config and build settings, and callers read it
 * only through the getters.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 数据信息：应用、渠道和设备标识，供游戏的数据上报使用。
 */
public class DataInfo {

    private final String appId;
    private final String channelId;
    private final String sc;
    private final String extc;
    private final String biz;
    private final String did;
    private final String uaPlatType;

    /**
     * @param sc         子渠道（分包id）
     * @param extc       渠道包标识
     * @param biz        渠道SDK版本
     * @param did        设备id
     * @param uaPlatType 买量平台
     */
    public DataInfo(String appId, String channelId, String sc, String extc, String biz, String did, String uaPlatType) {
        // No argument is checked, so nulls pass straight through to the getters; getDataInfo
        // substitutes an empty string only for sc, so appId or did can still be null before init.
        this.appId = appId;
        this.channelId = channelId;
        this.sc = sc;
        this.extc = extc;
        this.biz = biz;
        this.did = did;
        this.uaPlatType = uaPlatType;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSc() {
        return sc;
    }

    public String getExtc() {
        return extc;
    }

    public String getBiz() {
        return biz;
    }

    public String getDid() {
        return did;
    }

    public String getUaPlatType() {
        return uaPlatType;
    }
}
