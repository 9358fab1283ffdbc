/*
 * Result data for an interaction ad that carries only the ad key, set once in the constructor with
 * no setter; toString labels the key as codeKey.
 */
package com.elnodex.open;

/**
 * 插屏广告结果回调数据
 */
@SuppressWarnings("unused")
public class InteractionAdResult {
    private String key;

    /**
     * 插屏广告结果
     *
     * @param key 广告的Key
     */
    public InteractionAdResult(String key) {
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
        return "InteractionAdResult{" +
                "codeKey='" + key + '\'' + "}";
    }
}
