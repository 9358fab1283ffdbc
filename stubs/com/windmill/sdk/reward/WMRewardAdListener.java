/*
 * Stand-in for the WindMill ad SDK's reward ad listener: the callbacks XCCore overrides.
 */
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMRewardAdListener {

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayEnd(AdInfo info);

    void onVideoAdPlayStart(AdInfo info);

    void onVideoAdClicked(AdInfo info);

    void onVideoAdClosed(AdInfo info);

    void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayError(WindMillError error, String placementId);
}
