package com.fennonix.sdk.open;

/**
 * 验证码回调
 */
public interface CaptchaCallback {
    // 验证通过, result 为验证 token
    void onSuccess(String result);

    // 验证未通过 (用户关闭)
    void onFailed(String code, String msg);
}
