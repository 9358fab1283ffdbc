/*
 * Checks that init with environment 1 leaves test mode off and saves the production app id. With
 * the stored DX_RISK_SETUP preference set to false, device-risk setup is skipped, so fetching a
 * token fails. The async callback still fires once, with an empty token, and nothing is cached.
 */
package com.fennonix.sdk.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fennonix.sdk.open.RiskInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// own sandbox: fresh statics (see RiskCoreTest)
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fennonix.sandbox.production")
public class RiskCoreProductionTest {

    @Test
    public void envOneIsProductionAndStoredSetupFalseSkipsDxRiskSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses commit, not apply, so the false flag is written before init reads the FennoNixSDK
        // preferences; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("FennoNixSDK", 0).edit().putBoolean("DX_RISK_SETUP", false).commit();
        RiskCore core = RiskCore.getInstance();
        core.init(app, new RiskInitConfig(1));
        assertFalse(core.isTestMode());
        assertTrue(RiskCoreTest.saved(app).contains("\"appId\":\"fennonix-app\""));

        // without setup DXRisk.getToken throws: the callback still comes, with the empty token
        List<String> got = new ArrayList<>();
        core.getDeviceTokenAsync(got::add);
        // Waits for the worker and the UI thread so that the one callback has surely run before
        // the list is checked.
        RiskCoreTest.waitWorkerThenIdle();
        assertEquals(List.of(""), got);
        // The failed fetch leaves the cached token empty as well.
        assertEquals("", core.getDeviceToken());
    }
}
