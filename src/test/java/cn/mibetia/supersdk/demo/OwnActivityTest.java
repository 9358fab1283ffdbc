/*
 * Drives the demo OwnActivity under Robolectric through its views. Each test starts from a launch
 * that carries app id a1, sign key k1, packet id p1 and debug mode 0, with billing payments turned
 * off in PlatformService beforehand. The helpers click a view by id and then drain the main
 * looper, so posted work and toasts settle before each assertion. Simulated loading only completes
 * once the looper clock is advanced one second, which login() does. Outcomes are read from toasts,
 * view visibility and text, dialogs, and the records list that PlatformService keeps of reported
 * calls.
 */
package cn.mibetia.supersdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.xcsp.sdk.platform.PlatformService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OwnActivityTest {

    private ActivityController<OwnActivity> controller;
    private OwnActivity activity;

    @Before
    public void start() {
        // Set before launch, so the pay test can expect its failure toast and a record ending in
        // paid=false.
        PlatformService.setBillingPays(false);
        // The activity initializes from these four extras; a1 and mode 0 later appear in the
        // success toast and in the account info text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnActivity.class)
                .putExtra(OwnActivity.KEY_APP_ID, "a1").putExtra(OwnActivity.KEY_SIGN_KEY, "k1")
                .putExtra(OwnActivity.KEY_PACKET_ID, "p1").putExtra(OwnActivity.KEY_DEBUG_MODE, 0);
        // setup() creates, starts, resumes and shows the activity, so initialization has run
        // before any test body.
        controller = Robolectric.buildActivity(OwnActivity.class, intent).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs only tasks already due on the main looper; delayed work such as the one-second
        // loading also needs a clock advance.
        ShadowLooper.idleMainLooper();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view that starts the simulated role loading, then advances one second so it
     * finishes; tests that need a signed-in account call this first.
     */
    private void login() {
        click(R.layout.ksad_video_actionbar_h5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void initWithoutAppIdFailsAndShowsNoLogin() {
        // Built without extras, so there is no app id: init fails with a toast carrying the
        // failure prefix, and the login view stays hidden.
        activity = Robolectric.buildActivity(OwnActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Demo:初始化失败: "));
        assertFalse(shown(R.layout.ksad_video_actionbar_h5));
    }

    @Test
    public void recreationInitsWithTheSavedLaunchValues() {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // A new activity given only the saved state still initializes with a1, showing that the
        // launch extras are carried through the saved instance state.
        activity = Robolectric.buildActivity(OwnActivity.class).setup(state).get();
        ShadowLooper.idleMainLooper();
        assertEquals("Demo:初始化成功！AppId: a1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndSwitchShowTheSignedInAccount() {
        // The success toast is already present from setup, before any click.
        assertEquals("Demo:初始化成功！AppId: a1", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.layout.ksad_video_actionbar_h5));

        // The click shows the loading view and its message at once; only after one second of
        // looper time does the signed-in view appear and the loading view hide.
        click(R.layout.ksad_video_actionbar_h5);
        assertTrue(shown(R.layout.ksad_video_actionbar_app_portrait));
        assertEquals("模拟加载数据角色中，请稍候...", text(R.layout.ksad_video_tf_view_portrait_horizontal));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(R.layout.ksad_split_mini_video));
        assertFalse(shown(R.layout.ksad_video_actionbar_app_portrait));
        String info = text(R.layout.ksad_video_actionbar_app_landscape);
        // The info text must carry the app id, the mode from the launch extra and an OpenId entry;
        // info is passed as the assertion message so a failure prints it.
        assertTrue(info, info.contains("AppId: a1") && info.contains("Mode: 0") && info.contains("OpenId: "));

        // Switching shows its own reload message and, one second later, info text that differs
        // from the earlier one.
        click(R.layout.ksad_video_tf_view_landscape_vertical);
        assertEquals("模拟重新加载数据角色中，请稍候...", text(R.layout.ksad_video_tf_view_portrait_horizontal));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(info.equals(text(R.layout.ksad_video_actionbar_app_landscape)));
    }

    @Test
    public void payNeedsAPositivePriceAndFailsUnpaid() {
        login();
        EditText price = activity.findViewById(R.layout.ksad_video_tf_bar_h5_portrait_vertical);
        // Empty and 0 both stop at the toast asking for the amount; only 6 goes on to payment,
        // which fails because billing was turned off.
        for (String value : new String[]{"", "0", "6"}) {
            price.setText(value);
            click(R.layout.ksad_video_tf_bar_h5_landscape);
            assertEquals(value.equals("6") ? "Demo:支付失败！" : "支付金额", ShadowToast.getTextOfLatestToast());
        }
        // The newest record ends with amount 6, a null value and paid=false.
        assertTrue(PlatformService.getRecords().get(PlatformService.getRecords().size() - 1).endsWith(" 6 null paid=false"));
    }

    @Test
    public void roleEventsRewardsAndDialogs() {
        login();
        // Count taken before the four role-event clicks, so subList(before, before + 4) holds
        // exactly their records.
        int before = PlatformService.getRecords().size();
        click(R.layout.ksad_splash_slide_combo_layout);
        click(R.layout.ksad_splash_shake_layout);
        click(R.layout.ksad_split_land_page);
        click(R.layout.ksad_splash_slidelayout);
        String reports = PlatformService.getRecords().subList(before, before + 4).toString();
        // Each event type 1 through 4 must appear somewhere in those four records, and lvuptime
        // must be reported among them.
        for (int type = 1; type <= 4; type++) {
            assertTrue(reports, reports.contains("eventType=" + type));
        }
        assertTrue(reports.contains("lvuptime"));

        // The bind and auth reward checks each end in a toast that defers the real result to the
        // server notification.
        click(R.layout.ksad_splash_shake_combo_layout);
        assertEquals("绑定完成: 具体结果请以服务端通知为准", ShadowToast.getTextOfLatestToast());
        click(R.layout.ksad_web_exit_intercept_content_layout);
        assertEquals("认证完成: 具体结果请以服务端通知为准", ShadowToast.getTextOfLatestToast());

        // Opens a dialog; two further views on the activity then each open an AlertDialog, titled
        // UUID and then OAID.
        click(R.layout.ksad_video_tf_view_portrait_vertical);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.layout.ksad_video_tk_dialog_layout);
        assertEquals("UUID", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        click(R.layout.ksad_video_close_dialog);
        assertEquals("OAID", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void rewardedAdLoadsAndShows() {
        login();
        ((EditText) activity.findViewById(R.layout.ksad_splash_end_card_native)).setText("1");
        ((EditText) activity.findViewById(R.layout.ksad_splash_end_card_area_land)).setText("r1");
        // With 1 in the first field and r1 in the second, load reports onRewardedAdLoaded and show
        // reports onRewardedAdPlayFinished.
        click(R.layout.ksad_splash_rotate_combo_layout);
        assertEquals("demo 接收到 onRewardedAdLoaded", ShadowToast.getTextOfLatestToast());
        click(R.layout.ksad_splash_rotate_layout);
        assertEquals("demo 接收到 onRewardedAdPlayFinished", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.layout.ksad_splash_end_card_native)).setText(""); // no ad type
        // With the first field emptied, load and show still yield the same two toasts.
        click(R.layout.ksad_splash_rotate_combo_layout);
        assertEquals("demo 接收到 onRewardedAdLoaded", ShadowToast.getTextOfLatestToast());
        click(R.layout.ksad_splash_rotate_layout);
        assertEquals("demo 接收到 onRewardedAdPlayFinished", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndExitAskTheGameDialogThenFinish() {
        // Back press asks through a dialog; its negative button closes the dialog and leaves the
        // activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing() || activity.isFinishing());

        // The exit view opens another AlertDialog, and its positive button finishes the activity.
        click(R.layout.ksad_video_action_bar_portrait_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
