/*
 * Tests RiskCore's captcha flow and FuncConstants' storage directories. The captcha shows as a
 * dialog over a live activity and is answered through answer(). Its result reaches the
 * CaptchaCallback only after the main looper runs. Once the activity is finishing, RiskCore starts
 * CaptchaActivity instead, which hosts the dialog and finishes when the dialog closes. Each test
 * initializes RiskCore with the application first.
 */
package com.fennonix.sdk.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.mibetia.supersdk.demo.R;
import com.fennonix.sdk.open.CaptchaCallback;
import com.fennonix.sdk.open.RiskInitConfig;
import com.fennonix.sdk.ui.CaptchaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// own sandbox: fresh statics (see RiskCoreTest)
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fennonix.sandbox.captcha")
public class CaptchaAndStorageTest {

    /**
     * Types text into the captcha input and presses confirm, where the answer is checked.
     */
    static void answer(Dialog d, String text) {
        ((TextView) d.findViewById(R.id.fennonix_captcha_input)).setText(text);
        d.findViewById(R.id.fennonix_captcha_confirm).performClick();
    }

    @Test
    public void captchaDialogOnLiveActivityElseCaptchaActivity() {
        Application app = RuntimeEnvironment.getApplication();
        RiskCore core = RiskCore.getInstance();
        core.init(app, new RiskInitConfig(0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        CaptchaCallback cb = new CaptchaCallback() {
            public void onSuccess(String r) { got.add("ok:" + r); }
            public void onFailed(String c, String m) { got.add(c + ":" + m); }
        };
        HashMap<String, String> map = new HashMap<>();
        // Extra parameters passed with each captcha request.
        map.put("scene", "login");

        core.showCaptcha(activity, map, cb);
        Dialog d = ShadowDialog.getLatestDialog();
        // The challenge is split on spaces and its first and third tokens are added, so a
        // challenge such as 3 + 4 expects 7.
        String[] q = ((TextView) d.findViewById(R.id.fennonix_captcha_challenge)).getText().toString().split(" ");
        // A wrong answer keeps the dialog open and toasts a retry message.
        answer(d, "0");
        assertTrue(d.isShowing());
        assertEquals("验证失败，请重试", ShadowToast.getTextOfLatestToast());
        answer(d, String.valueOf(Integer.parseInt(q[0]) + Integer.parseInt(q[2])));
        assertFalse(d.isShowing());
        assertTrue(got.isEmpty()); // reposted to the UI thread
        ShadowLooper.idleMainLooper();
        // The 3 characters of ok: plus 64 hex digits make 67.
        assertEquals(67, got.get(0).length()); // "ok:" + SHA-256 hex

        core.showCaptcha(activity, map, cb);
        // Closing the dialog reports code -1 with a user-closed message.
        ShadowDialog.getLatestDialog().findViewById(R.id.fennonix_captcha_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("-1:用户关闭了验证", got.get(1));

        // With the activity finishing, showCaptcha starts CaptchaActivity instead, and building
        // that activity from the started intent shows the dialog there.
        activity.finish();
        core.showCaptcha(activity, map, cb);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptchaActivity.class.getName(), intent.getComponent().getClassName());
        Activity host = Robolectric.buildActivity(CaptchaActivity.class, intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.fennonix_captcha_close).performClick();
        // Here the close result is checked right after the click, with no looper drain, and the
        // host activity finishes.
        assertEquals("-1:用户关闭了验证", got.get(2));
        assertTrue(host.isFinishing());
    }

    @Test
    public void storageDirsAreMadeWhereTheirCommentsSay() {
        Application app = RuntimeEnvironment.getApplication();
        RiskCore.getInstance().init(app, new RiskInitConfig(0));
        // The files dir is the app's external files dir for the SDK name and exists, the cache dir
        // is that name under the external cache and exists, and downloads sits beneath the cache
        // dir.
        File files = FuncConstants.StorageDirs.getExternalFilesDir();
        assertEquals(app.getExternalFilesDir("FennoNixSDK"), files);
        assertTrue(files.isDirectory());
        File cache = FuncConstants.StorageDirs.getExternalCacheDir();
        assertEquals(new File(app.getExternalCacheDir(), "FennoNixSDK"), cache);
        assertTrue(cache.isDirectory());
        File downloads = FuncConstants.StorageDirs.getDownloadsDir();
        assertEquals(new File(cache, "downloads"), downloads);
        assertFalse(downloads.exists()); // path only
    }
}
