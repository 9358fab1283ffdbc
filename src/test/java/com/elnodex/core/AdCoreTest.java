/*
 * Tests the ElnoDexSdk ad facade under Robolectric: init, then full-screen video, banner and
 * interaction ads, calls made before init, and init surviving activity recreation. Before each
 * test, reflection nulls the AdCore and AdConfigManager singletons and the context stored in
 * ActivityUtils. The Rec helper implements every listener and logs each callback as a string, so a
 * test compares the whole call sequence at once. AdStatsServer's report list is sized before a
 * test acts, so the reports it produced can be picked out. init() runs onCreate with the
 * application before init, with landscape on and debug mode 0.
 */
package com.elnodex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.elnodex.bean.GlobalData;
import com.elnodex.open.BannerConfig;
import com.elnodex.open.BannerData;
import com.elnodex.open.BannerListener;
import com.elnodex.open.Callback;
import com.elnodex.open.ElnoDexSdk;
import com.elnodex.open.FullScreenAdConfig;
import com.elnodex.open.FullScreenVideoListener;
import com.elnodex.open.FullScreenVideoResult;
import com.elnodex.open.InitConfigs;
import com.elnodex.open.InitResult;
import com.elnodex.open.InteractionAdConfig;
import com.elnodex.open.InteractionAdListener;
import com.elnodex.open.InteractionAdResult;
import com.elnodex.utils.ResUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.elnodex.stats.AdStatsServer;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ElnoDexSdk sdk = ElnoDexSdk.getInstance();
    private final Rec rec = new Rec();
    private final InteractionAdConfig pause = new InteractionAdConfig.Builder().setKey("interaction_pause")
            .setOpenId("u1").setWidthDp(300).setHeightDp(250).build();

    /** Each test starts as a new process would: singletons and stored context gone, preferences kept. */
    @Before
    public void newProcess() throws Exception {
        // ActivityUtils.context is reset along with the two singletons; otherwise a context from
        // the previous test would still be reachable.
        for (Field f : new Field[]{AdCore.class.getDeclaredField("instance"),
                AdConfigManager.class.getDeclaredField("instance"), ActivityUtils.class.getDeclaredField("context")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static FullScreenAdConfig full(String key, String openId) {
        return new FullScreenAdConfig.Builder().setKey(key).setOpenId(openId).build();
    }

    private void init(Activity activity) {
        sdk.onCreate(app);
        // The first test expects this config to give isDebug() true, a landscape flag and the
        // test-environment warning toast.
        sdk.init(activity, new InitConfigs.Builder().setLandscape(true).setDebugMode(0).build(), rec);
    }

    @Test
    public void initThenEachAdTypeLoadsAndShows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Size taken before init, so subList(reports, reports + 4) holds the reports of this
        // test's full-screen load and show.
        int reports = AdStatsServer.getReports().size();
        init(a);
        assertEquals("请注意，您使用的是测试环境", ShadowToast.getTextOfLatestToast());
        GlobalData data = AdConfigManager.getInstance().getGlobalData(app);
        assertTrue(data.isLandscape() && data.isDebug());
        // The app id comes from configuration, since the InitConfigs here sets none.
        assertEquals("100086", data.getAppId());

        sdk.loadFullScreenVideo(a, full("full_level_end", "u1"), rec);
        assertTrue(sdk.isFullScreenVideoLoaded(a, "full_level_end"));
        sdk.showFullScreenVideo(a, full("full_level_end", "u1"), rec);
        // Showing consumes the loaded ad, so it no longer reads as loaded.
        assertFalse(sdk.isFullScreenVideoLoaded(a, "full_level_end"));
        List<Map<String, String>> sent = AdStatsServer.getReports().subList(reports, reports + 4);
        // The fourth report is play_finished with the configured code id, open id u1, channel 1
        // and flag 1.
        assertEquals("{event=play_finished, app_id=100086, code_id=947000101, open_id=u1, channel_id=1, flag=1}",
                sent.get(3).toString());
        // An unknown key fails with the code-id error and an empty open id with the invalid-param
        // error; both reach onLoadFailed.
        sdk.loadFullScreenVideo(a, full("unknown", "u1"), rec);
        sdk.loadFullScreenVideo(a, full("full_level_end", ""), rec);

        sdk.loadBannerAd(a, new BannerConfig.Builder().setKey("banner_home").setOpenId("u1")
                .setWidthDp(320).setHeightDp(50).build(), rec);
        // Banner size is set in dp and applied in pixels, rounded: at density 1.5, 320 dp gives
        // 480 px and 50 dp gives 75 px.
        ViewGroup.LayoutParams size = rec.banner.getBannerView().getLayoutParams();
        float density = a.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(320 * density), size.width);
        assertEquals(Math.round(50 * density), size.height);

        sdk.loadInteractionAd(a, pause, rec);
        assertTrue(sdk.isInteractionAdLoaded(a, "interaction_pause"));
        sdk.showInteractionAd(a, pause, rec);
        // The interaction ad reports loaded and then show with its key; the list pins the order of
        // every callback in the test.
        assertEquals(Arrays.asList("init", "loaded", "finished:full_level_end",
                "loadFailed:" + ResUtils.getString(a, "sa_error_code_id_null"),
                "loadFailed:" + ResUtils.getString(a, "sa_error_invalid_param"),
                "banner", "loaded", "show:interaction_pause"), rec.calls);
    }

    @Test
    public void callsBeforeInitToastAndFail() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // onCreate runs but init does not, so each of the five calls below fails through its own
        // failure callback with the not-init text, which is also toasted.
        sdk.onCreate(app);
        sdk.loadFullScreenVideo(a, full("full_level_end", "u1"), rec);
        sdk.showFullScreenVideo(a, full("full_level_end", "u1"), rec);
        sdk.loadBannerAd(a, new BannerConfig.Builder().setKey("banner_home").setOpenId("u1").build(), rec);
        sdk.loadInteractionAd(a, pause, rec);
        sdk.showInteractionAd(a, pause, rec);
        String error = ResUtils.getString(app, "sa_not_init");
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("loadFailed:" + error, "playFailed:" + error, "loadFailed:" + error,
                "loadFailed:" + error, "showFailed:" + error), rec.calls);
    }

    @Test
    public void initFlagSurvivesRecreationOfTheMainActivity() throws Exception {
        // Init runs on an activity whose state is then saved; newProcess wipes the statics before
        // the activity is recreated from that state.
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        init(main.get());
        Bundle saved = new Bundle();
        main.saveInstanceState(saved);

        newProcess();
        sdk.onCreate(app);
        Activity again = Robolectric.buildActivity(Activity.class).create(saved).get();
        // A load on the recreated activity succeeds with no second init, and the landscape setting
        // is still read back.
        sdk.loadFullScreenVideo(again, full("full_level_end", "u1"), rec);
        assertEquals(Arrays.asList("init", "loaded"), rec.calls);
        assertTrue(AdConfigManager.getInstance().getGlobalData(again).isLandscape());
    }

    /** Records each callback as "name:value". */
    static class Rec implements Callback<InitResult>, FullScreenVideoListener, BannerListener, InteractionAdListener {
        /**
         * Callback names in arrival order, with the key or error text appended.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Latest BannerData, kept so a test can inspect the banner view's layout parameters.
         */
        BannerData banner;

        public void onSuccess(InitResult result) { calls.add("init"); }
        public void onFail(int code, String msg) { calls.add("initFailed:" + msg); }
        public void onLoaded() { calls.add("loaded"); }
        public void onLoadFailed(String error) { calls.add("loadFailed:" + error); }
        public void onPlayFinished(FullScreenVideoResult result) { calls.add("finished:" + result.getKey()); }
        public void onPlayFailed(String error) { calls.add("playFailed:" + error); }
        public void onSkipped() { calls.add("skipped"); }
        public void onLoaded(BannerData data) { banner = data; calls.add("banner"); }
        public void onDislike() { calls.add("dislike"); }
        public void onShow(InteractionAdResult result) { calls.add("show:" + result.getKey()); }
        public void onShowFailed(String error) { calls.add("showFailed:" + error); }
        public void onDismiss() { calls.add("dismiss"); }
    }
}
