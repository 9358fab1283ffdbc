/*
 * Public interstitial callbacks for load, show with its result, show failure and dismissal.
 */
package com.elnodex.open;

/**
 * 插屏广告回调
 */
public interface InteractionAdListener {

    void onLoaded();

    void onLoadFailed(String error);

    void onShow(InteractionAdResult result);

    void onShowFailed(String error);

    void onDismiss();
}
