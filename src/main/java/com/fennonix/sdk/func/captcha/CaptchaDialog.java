/*
 * Builds and shows a non-cancelable captcha dialog from a layout found by name. A CaptchaCheck
 * built from the map supplies the challenge text and checks the answer. Confirm passes the typed
 * answer to verify: a non-null token dismisses the dialog and reports success, while null clears
 * the input and shows a toast. Close dismisses the dialog and reports failure with CODE_CLOSED.
 * Exactly one callback fires per dialog.
 */
package com.fennonix.sdk.func.captcha;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dx.mobile.risk.CaptchaCheck;
import com.fennonix.sdk.open.CaptchaCallback;

import java.util.HashMap;

/**
 * 验证码弹窗: 题目, 输入框, 确定与关闭按钮。资源按名称查找 (layout fennonix_captcha)。
 */
public class CaptchaDialog {
    // 用户关闭弹窗时回调的错误码
    private static final String CODE_CLOSED = "-1";

    public static void show(final Activity activity, HashMap<String, String> map, final CaptchaCallback callback) {
        final Dialog dialog = new Dialog(activity);
        // 只有关闭按钮会结束弹窗, 返回键不能绕过回调
        dialog.setCancelable(false);
        // Uses the layout id directly, so every view lookup below must match ids defined in that
        // layout.
        dialog.setContentView(id(activity, "fennonix_captcha", "layout"));

        // The check object lives as long as the click listener, so each confirm checks against the
        // same challenge.
        final CaptchaCheck check = new CaptchaCheck(map);
        TextView challenge = dialog.findViewById(id(activity, "fennonix_captcha_challenge", "id"));
        final EditText input = dialog.findViewById(id(activity, "fennonix_captcha_input", "id"));
        challenge.setText(check.getChallenge());

        dialog.findViewById(id(activity, "fennonix_captcha_confirm", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verify returns null for a wrong answer and a token for a correct one.
                String token = check.verify(input.getText().toString());
                if (token == null) {
                    // 答错: 提示后保留弹窗
                    input.setText("");
                    // makeText with an int uses it as a string resource id.
                    Toast.makeText(activity, id(activity, "fennonix_captcha_wrong", "string"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissing before the callback means the dialog is already gone when the
                // callback code runs.
                dialog.dismiss();
                callback.onSuccess(token);
            }
        });

        dialog.findViewById(id(activity, "fennonix_captcha_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Failure code "-1" with a localized message from the fennonix_captcha_closed
                // string.
                callback.onFailed(CODE_CLOSED, activity.getString(id(activity, "fennonix_captcha_closed", "string")));
            }
        });

        dialog.show();
    }

    /**
     * getIdentifier returns 0 when the name is not found in the activity's package.
     */
    private static int id(Activity activity, String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
