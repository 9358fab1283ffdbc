/*
 * Checks RiskCore in a sandbox of its own, so nothing is initialised yet. Before init, an async
 * token request delivers nothing, the token reads as empty and showCaptcha fails at once with code
 * -1. Then a token file from an earlier run is written and init is called, after which the next
 * async request hands back the stored token straight away.
 */
package com.fennonix.sdk.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.fennonix.sdk.open.CaptchaCallback;
import com.fennonix.sdk.open.RiskInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// own sandbox: fresh statics (see RiskCoreTest)
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fennonix.sandbox.beforeinit")
public class RiskCoreBeforeInitTest {

    @Test
    public void nothingBeforeInitThenPreviousRunsTokenIsLoaded() throws Exception {
        RiskCore core = RiskCore.getInstance();
        List<String> got = new ArrayList<>();
        core.getDeviceTokenAsync(got::add);
        // Drains the worker task and then the main looper, so any late token delivery would
        // already be in got before the empty check.
        RiskCoreTest.waitWorkerThenIdle();
        assertTrue(got.isEmpty());
        assertEquals("", core.getDeviceToken());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The failure comes back before showCaptcha returns, with no waiting, so got holds exactly
        // one entry afterwards.
        core.showCaptcha(activity, null, new CaptchaCallback() {
            public void onSuccess(String r) { got.add("ok:" + r); }
            public void onFailed(String c, String m) { got.add(c + ":" + m); }
        });
        assertEquals(List.of("-1:未初始化"), got); // not initialised: nothing is verified

        // a previous run left its data: init loads it and the token comes at once
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "core_data");
        dir.mkdirs();
        // This is the same core_data/global_data.json path that RiskCoreTest.saved reads, here
        // filled in by hand with a token.
        Files.write(new File(dir, "global_data.json").toPath(), "{\"deviceToken\":\"65-old\"}".getBytes());
        core.init(app, new RiskInitConfig(0));
        core.getDeviceTokenAsync(got::add);
        // Nothing is drained before this read, so the loaded token must arrive on this thread
        // during the call. It sits at index 1 because index 0 holds the captcha failure.
        assertEquals("65-old", got.get(1));
    }
}
