/*
 * Public reward-video callbacks for load, playback finish, playback failure and skip.
 */
package com.elnodex.open;

/**
 * 激励视频广告回调
 */
public interface RewardVideoListener {

    void onLoaded();

    void onLoadFailed(String error);

    void onPlayFinished(RewardVideoResult result);

    void onPlayFailed(String error);

    void onSkipped();
}
