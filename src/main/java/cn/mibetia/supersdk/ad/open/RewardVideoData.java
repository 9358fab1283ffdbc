/*
 * Immutable pair of ad unit id and scene tag for a finished play; both are fixed in the
 * constructor, null included if passed.
 */
package cn.mibetia.supersdk.ad.open;

/**
 * 激励视频播放完成的数据：请求时的广告位id和场景标记。
 */
public class RewardVideoData {

    private final String adUnitId;
    private final String adSceneTag;

    public RewardVideoData(String adUnitId, String adSceneTag) {
        this.adUnitId = adUnitId;
        this.adSceneTag = adSceneTag;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdSceneTag() {
        return adSceneTag;
    }
}
