/*
 * Stand-in for the WindMill ad SDK's reward video ad. Loading fails for an empty placement id and
 * otherwise makes the ad ready; showing a ready ad plays it through (start, reward, end, close)
 * and uses it up; showing an ad that is not ready is a play error.
 */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {

    public static final String NETWORK_NAME = "WindMillStandIn";
    public static final int ERROR_PLACEMENT_EMPTY = 600001;
    public static final int ERROR_NOT_READY = 600002;

    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.placementId;
        if (placementId == null || placementId.isEmpty()) {
            listener.onVideoAdLoadError(new WindMillError(ERROR_PLACEMENT_EMPTY, "placementId is empty"), placementId);
            return;
        }
        ready = true;
        listener.onVideoAdLoadSuccess(placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(new WindMillError(ERROR_NOT_READY, "ad is not ready"), request.placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(request.placementId, NETWORK_NAME);
        listener.onVideoAdPlayStart(info);
        listener.onVideoRewarded(info, new WMRewardInfo(true));
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }
}
