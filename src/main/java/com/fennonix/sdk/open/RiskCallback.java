package com.fennonix.sdk.open;

/**
 * 设备 token 回调
 */
public interface RiskCallback {
    void onFinished(String token);
}
