/*
 * Public surface of the risk SDK: init with an environment config, device token read synchronously
 * or through a callback, captcha display and the SDK version code.
 */
package com.fennonix.sdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * 风控 SDK 对外功能接口
 */
public interface IRiskFunc {

    void init(Context context, RiskInitConfig config);

    /**
     * Delivers the token through RiskCallback, whereas getDeviceToken returns a value immediately.
     */
    void getDeviceTokenAsync(RiskCallback callback);

    String getDeviceToken();

    void showCaptcha(Activity activity, HashMap<String, String> map, CaptchaCallback callback);

    int getSdkVersionCode();
}
