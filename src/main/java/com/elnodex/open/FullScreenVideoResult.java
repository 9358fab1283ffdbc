/*
 * Result data for a full-screen video that carries only the ad key, set once in the constructor
 * with no setter; toString labels the key as codeKey.
 */
package com.elnodex.open;

/**
 * 全屏视频广告结果回调数据
 */
@SuppressWarnings("unused")
public class FullScreenVideoResult {
    private String key;

    /**
     * 全屏视频广告结果回调数据
     *
     * @param key 广告的KEY
     */
    public FullScreenVideoResult(String key) {
        this.key = key;
    }

    /**
     * 广告的KEY
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "FullScreenVideoResult{" +
                "codeKey='" + key + '\'' + "}";
    }
}
