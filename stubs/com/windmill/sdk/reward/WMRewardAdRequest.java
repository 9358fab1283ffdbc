/*
 * Stand-in for the WindMill ad SDK's reward ad request.
 */
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
