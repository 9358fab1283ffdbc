/*
 * Five callbacks for a rewarded video, two for loading and three for playing; failures carry an
 * ErrorInfo and a finished play carries RewardVideoData.
 */
package cn.mibetia.supersdk.ad.open;

import cn.mibetia.supersdk.openapi.ErrorInfo;

/**
 * 激励视频回调
 */
public interface RewardVideoCallback {

    void onRewardedAdLoaded();

    void onRewardedAdLoadFailed(ErrorInfo errorInfo);

    void onRewardedAdPlayFinished(RewardVideoData rewardVideoData);

    void onRewardedAdPlayFailed(ErrorInfo errorInfo);

    void onRewardedAdSkipped();
}
