/*
 * Stand-in for the WindMill ad SDK's info about a shown ad.
 */
package com.windmill.sdk.models;

public class AdInfo {

    private final String placementId;
    private final String networkName;

    public AdInfo(String placementId, String networkName) {
        this.placementId = placementId;
        this.networkName = networkName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
