/*
 * Extends the public interstitial callbacks with five report hooks, one per ad event (request,
 * load, show, click, play finished). Each hook carries the activity, the ad code id and the
 * channel id, and play finished adds an int flag.
 */
package com.elnodex.channel;

import android.app.Activity;

import com.elnodex.open.InteractionAdListener;

/**
 * 渠道插屏广告回调：对外回调之外，还有渠道的上报回调。
 */
public interface ChannelInteractionAdListener extends InteractionAdListener {

    void onReportAdRequest(Activity activity, String adCodeId, int channelId);

    void onReportAdLoaded(Activity activity, String adCodeId, int channelId);

    void onReportAdShow(Activity activity, String adCodeId, int channelId);

    void onReportAdClicked(Activity activity, String adCodeId, int channelId);

    void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId, int flag);
}
