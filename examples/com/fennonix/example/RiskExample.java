/*
 * Exercises RiskCore as a host app would under Robolectric: init, device token fetched
 * asynchronously and then synchronously, a captcha dialog solved as a user would solve it, then
 * the version code. The async token needs two waits, one on the worker executor and one on the
 * main looper.
 */
package com.fennonix.example;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import cn.mibetia.supersdk.demo.R;
import com.fennonix.sdk.func.RiskCore;
import com.fennonix.sdk.open.CaptchaCallback;
import com.fennonix.sdk.open.RiskInitConfig;
import com.fennonix.sdk.util.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The host app's part: init, device token, captcha, version. Run: mvn -q test -Dtest=RiskExample */
@RunWith(RobolectricTestRunner.class)
public class RiskExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RiskCore core = RiskCore.getInstance();
        // init runs first, before any other RiskCore call, with a config built from 0.
        core.init(app, new RiskInitConfig(0));
        System.out.println("init: testMode=" + core.isTestMode());

        core.getDeviceTokenAsync(token -> System.out.println("getDeviceTokenAsync: " + token));
        // get() blocks this thread until the empty task has run on the executor.
        TaskRunner.getExecutor().submit(() -> { }).get(); // the worker fetches the token
        ShadowLooper.idleMainLooper();                     // the UI thread delivers it
        System.out.println("getDeviceToken: " + core.getDeviceToken());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "login");
        core.showCaptcha(activity, map, new CaptchaCallback() {
            public void onSuccess(String result) { System.out.println("captcha passed: " + result); }
            public void onFailed(String code, String msg) { System.out.println("captcha failed: " + code + " " + msg); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        String challenge = ((TextView) dialog.findViewById(R.id.fennonix_captcha_challenge)).getText().toString();
        // The challenge is split on spaces and read as number, token, number. The answer is the
        // sum of the two numbers whatever the middle token is, so "3 + 4" gives 7. Text of another
        // shape throws NumberFormatException or ArrayIndexOutOfBoundsException.
        String[] q = challenge.split(" ");
        String answer = String.valueOf(Integer.parseInt(q[0]) + Integer.parseInt(q[2]));
        System.out.println("captcha shows \"" + challenge + "\", the user types " + answer);
        ((TextView) dialog.findViewById(R.id.fennonix_captcha_input)).setText(answer);
        // Confirm submits the typed answer; the idle that follows delivers any result posted to
        // the main thread.
        dialog.findViewById(R.id.fennonix_captcha_confirm).performClick();
        ShadowLooper.idleMainLooper();

        System.out.println("getSdkVersionCode: " + core.getSdkVersionCode());
    }
}
