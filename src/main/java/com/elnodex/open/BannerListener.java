/*
 * Public banner callbacks: loaded with its data, load failed, or dismissed.
 */
package com.elnodex.open;

/**
 * 横幅广告回调
 */
public interface BannerListener {

    void onLoaded(BannerData data);

    void onLoadFailed(String error);

    void onDislike();
}
