/*
 * Hosts the captcha dialog in its own activity. start keeps the caller's callback in a static
 * field, passes the map as a serializable extra and launches in a new task. onCreate shows the
 * dialog with a relay callback that takes the stored callback, clears the field, finishes the
 * activity and then forwards the result. A second start before the first result replaces the
 * stored callback.
 */
package com.fennonix.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennonix.sdk.func.captcha.CaptchaDialog;
import com.fennonix.sdk.open.CaptchaCallback;

import java.util.HashMap;

/**
 * 没有可用 Activity 时承载验证码弹窗, 回调后结束自身
 */
public class CaptchaActivity extends Activity {
    private static final String EXTRA_MAP = "fennonix_captcha_map";

    // 回调无法放进 Intent, 保存到回调发出为止
    private static CaptchaCallback sCallback;

    public static void start(Context context, HashMap<String, String> map, CaptchaCallback callback) {
        // Set before startActivity so the callback is in place when onCreate runs.
        sCallback = callback;
        Intent intent = new Intent(context, CaptchaActivity.class);
        // HashMap is Serializable, so it travels as an extra and is read back in onCreate with
        // getSerializableExtra.
        intent.putExtra(EXTRA_MAP, map);
        // NEW_TASK is required when the context is not an activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked; the extra is the HashMap that start put there.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_MAP);
        CaptchaDialog.show(this, map, new CaptchaCallback() {
            @Override
            public void onSuccess(String result) {
                // Taking the callback and clearing the field first means it is forwarded at most
                // once and the static reference is released.
                CaptchaCallback callback = sCallback;
                sCallback = null;
                finish();
                if (null != callback) callback.onSuccess(result);
            }

            @Override
            public void onFailed(String code, String msg) {
                CaptchaCallback callback = sCallback;
                sCallback = null;
                // The failure path uses the same order: clear the field, finish, then forward the
                // code and message.
                finish();
                if (null != callback) callback.onFailed(code, msg);
            }
        });
    }
}
