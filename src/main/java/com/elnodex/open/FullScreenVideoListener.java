/*
 * Public full-screen video callbacks for load, playback finish, playback failure and skip.
 */
package com.elnodex.open;

/**
 * 全屏视频广告回调
 */
public interface FullScreenVideoListener {

    void onLoaded();

    void onLoadFailed(String error);

    void onPlayFinished(FullScreenVideoResult result);

    void onPlayFailed(String error);

    void onSkipped();
}
