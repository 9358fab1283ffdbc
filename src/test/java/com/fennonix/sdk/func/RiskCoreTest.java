package com.fennonix.sdk.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.fennonix.sdk.open.RiskInitConfig;
import com.fennonix.sdk.util.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// Robolectric reuses one sandbox (class loader) for all test classes of the same config; a config
// of its own (a package with no classes) gives this class fresh RiskCore/SdkData/DXRisk statics.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fennonix.sandbox.envtest")
public class RiskCoreTest {

    static String saved(Context context) throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), "core_data/global_data.json").toPath()));
    }

    static void waitWorkerThenIdle() throws Exception {
        TaskRunner.getExecutor().submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initAtEnvZeroThenTokenFetchedOnUiThreadSavedAndCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RiskCore core = RiskCore.getInstance();
        assertThrows(NullPointerException.class, () -> core.init(app, null)); // a failed init may be retried
        core.init(app, new RiskInitConfig(0));
        assertTrue(core.isTestMode());
        assertTrue(saved(app).contains("\"appId\":\"fennonix-test-app\""));
        assertEquals(102, core.getSdkVersionCode());

        List<String> got = new ArrayList<>();
        core.getDeviceTokenAsync(t -> got.add((Looper.myLooper() == Looper.getMainLooper()) + " " + t));
        TaskRunner.getExecutor().submit(() -> { }).get();
        assertTrue(got.isEmpty()); // fetched, but only delivered when the UI thread runs
        ShadowLooper.idleMainLooper();
        String token = got.get(0).substring(5);
        assertEquals("true " + token, got.get(0));
        assertTrue(token.startsWith("65-")); // "IMEI,Android_ID" -> 1 | 64 reached DXRisk
        assertTrue(saved(app).contains("\"deviceToken\":\"" + token + "\""));
        assertEquals(token, core.getDeviceToken());

        core.getDeviceTokenAsync(got::add); // cached: at once, on the caller's thread
        assertEquals(token, got.get(1));
    }
}
