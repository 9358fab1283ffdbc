/*
 * Mutable rewarded video request filled through setters. Ad unit id and scene tag start as empty
 * strings, not null, and ad type starts at 0. A setter given null replaces the empty default.
 */
package cn.mibetia.supersdk.ad.open;

/**
 * 激励视频请求参数：广告位id、广告类型、广告场景标记。
 */
public class RewardVideoInfo {

    private String adUnitId = "";
    private int adType;
    private String adSceneTag = "";

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdSceneTag() {
        return adSceneTag;
    }

    public void setAdSceneTag(String adSceneTag) {
        this.adSceneTag = adSceneTag;
    }
}
