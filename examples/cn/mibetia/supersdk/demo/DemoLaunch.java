/*
 * Drives OwnActivity under Robolectric as a scripted user and prints what the user would see,
 * asserting nothing. launch builds the Intent from system properties, starts the activity, fills
 * three text fields, then walks the comma-separated clicks property. Each click becomes the back
 * key, a button on the showing dialog, or a view id from BUTTONS. After each handled step, print
 * reports only what changed since the last report. toastsSeen, recordsSeen, lastDialog, lastScreen
 * and finished carry that progress from call to call, so show must stay the only reader of the
 * toast and record lists.
 */
package cn.mibetia.supersdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnodex.utils.ResUtils;
import com.xcsp.sdk.platform.PlatformService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Starts the demo app: OwnActivity with the launch extras from the command line, then clicks the
 * named buttons in turn and prints what the user sees after each.
 * <pre>
 * mvn -q test -Dtest=DemoLaunch -Dsurefire.failIfNoSpecifiedTests=false \
 *     -DAPP_ID=demo_app -DSIGN_KEY=demo_key -DPACKET_ID=1 -DDEBUG_MODE=0 \
 *     -Dclicks=login,pay,roleLogin,userCenter,confirm,exit,confirm -Dprice=6 -DadType=1 -DadUnit=reward_1
 * </pre>
 * Clicks: the buttons below, plus back (the back key), confirm / cancel (the shown dialog's
 * positive / negative button). -Dprice, -DadType, -DadUnit fill the screen's fields first.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLaunch {

    /**
     * Maps each click name to the view id passed to findViewById; being a LinkedHashMap, its key
     * set lists names in insertion order in the unknown-click message.
     */
    private static final Map<String, Integer> BUTTONS = new LinkedHashMap<>();

    static {
        BUTTONS.put("login", com.kwad.sdk.R.layout.ksad_video_actionbar_h5);
        BUTTONS.put("pay", com.kwad.sdk.R.layout.ksad_video_tf_bar_h5_landscape);
        BUTTONS.put("roleLogin", com.kwad.sdk.R.layout.ksad_splash_slide_combo_layout);
        BUTTONS.put("roleCreate", com.kwad.sdk.R.layout.ksad_splash_shake_layout);
        BUTTONS.put("roleLevelUp", com.kwad.sdk.R.layout.ksad_split_land_page);
        BUTTONS.put("roleExit", com.kwad.sdk.R.layout.ksad_splash_slidelayout);
        BUTTONS.put("userCenter", com.kwad.sdk.R.layout.ksad_video_tf_view_portrait_vertical);
        BUTTONS.put("switchAccount", com.kwad.sdk.R.layout.ksad_video_tf_view_landscape_vertical);
        BUTTONS.put("exit", com.kwad.sdk.R.layout.ksad_video_action_bar_portrait_layout);
        BUTTONS.put("bindReward", com.kwad.sdk.R.layout.ksad_splash_shake_combo_layout);
        BUTTONS.put("authReward", com.kwad.sdk.R.layout.ksad_web_exit_intercept_content_layout);
        BUTTONS.put("uuid", com.kwad.sdk.R.layout.ksad_video_tk_dialog_layout);
        BUTTONS.put("oaid", com.kwad.sdk.R.layout.ksad_video_close_dialog);
        BUTTONS.put("adLoad", com.kwad.sdk.R.layout.ksad_splash_rotate_combo_layout);
        BUTTONS.put("adShow", com.kwad.sdk.R.layout.ksad_splash_rotate_layout);
    }

    /**
     * Index of the first toast not yet printed; show advances it, so each toast prints once over
     * the whole run.
     */
    private int toastsSeen;
    /**
     * Same scheme as toastsSeen, for the platform service records.
     */
    private int recordsSeen;
    /**
     * Start empty, so a first show with no dialog prints nothing for the dialog instead of a
     * spurious closed line.
     */
    private String lastDialog = "";
    private String lastScreen = "";
    /**
     * Latches after the first report so that activity finished prints at most once.
     */
    private boolean finished;

    @Test
    public void launch() {
        // Only properties that are set become extras. App id, sign key and packet id go in as
        // strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnActivity.class);
        for (String key : new String[]{OwnActivity.KEY_APP_ID, OwnActivity.KEY_SIGN_KEY, OwnActivity.KEY_PACKET_ID}) {
            if (System.getProperty(key) != null) {
                intent.putExtra(key, System.getProperty(key));
            }
        }
        if (System.getProperty(OwnActivity.KEY_DEBUG_MODE) != null) {
            // DEBUG_MODE goes in as an int, so a non-numeric value throws NumberFormatException
            // before the activity starts.
            intent.putExtra(OwnActivity.KEY_DEBUG_MODE, Integer.parseInt(System.getProperty(OwnActivity.KEY_DEBUG_MODE)));
        }
        // setup() takes the activity through create, start and resume, so its views exist before
        // fill and findViewById run.
        ActivityController<OwnActivity> controller = Robolectric.buildActivity(OwnActivity.class, intent).setup();
        OwnActivity activity = controller.get();
        // Filled before the first print, so the start report already shows the given price, ad
        // type and ad unit.
        fill(activity, com.kwad.sdk.R.layout.ksad_video_tf_bar_h5_portrait_vertical, "price");
        fill(activity, com.kwad.sdk.R.layout.ksad_splash_end_card_native, "adType");
        fill(activity, com.kwad.sdk.R.layout.ksad_splash_end_card_area_land, "adUnit");
        print("start", activity);

        // A missing or empty property gives no steps. split keeps empty names between commas, so
        // "login,,pay" runs login, logs one unknown click, then runs pay.
        String clicks = System.getProperty("clicks", "");
        for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            // Read before acting so that confirm or cancel hit the dialog showing now. With no
            // showing dialog they match no branch and end as unknown clicks.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if ("back".equals(click)) {
                activity.onBackPressed();
            } else if (("confirm".equals(click) || "cancel".equals(click)) && dialog != null && dialog.isShowing()) {
                // Confirm picks the positive button and cancel the negative one.
                boolean confirm = "confirm".equals(click);
                // For an AlertDialog the button comes from getButton; any other dialog has its
                // button found by view name in its decor view.
                if (dialog instanceof AlertDialog) {
                    ((AlertDialog) dialog).getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                } else {
                    // SDKDialog: its buttons are looked up by name
                    ResUtils.findViewByName(dialog.getWindow().getDecorView(), confirm ? "sa_right_btn" : "sa_left_btn").performClick();
                }
            } else if (BUTTONS.containsKey(click)) {
                // isShown is false when this view or any ancestor is not visible; such a click is
                // reported and skipped with no print step.
                View button = activity.findViewById(BUTTONS.get(click));
                if (!button.isShown()) {
                    System.out.println("== " + click + " is not on the screen");
                    continue;
                }
                button.performClick();
            } else {
                // The name is logged with the list of known names, and the loop goes on with the
                // next click.
                System.out.println("unknown click: " + click + " (known: " + BUTTONS.keySet() + ", back, confirm, cancel)");
                continue;
            }
            // Reached only after a back key, a dialog button or a visible button was handled.
            print(click, activity);
        }
    }

    /**
     * Puts the named system property into the EditText with this id and leaves the text as it is
     * when the property is absent; the cast requires that the id names an EditText.
     */
    private static void fill(OwnActivity activity, int id, String property) {
        if (System.getProperty(property) != null) {
            ((EditText) activity.findViewById(id)).setText(System.getProperty(property));
        }
    }

    /**
     * Prints what the user sees at once and again after the demo's 1 s loading, each part only
     * when it changed; also what reached the platform service (reports, orders).
     */
    private void print(String step, OwnActivity activity) {
        // Each report runs show twice: once at once and once after 1100 ms of fake time.
        System.out.println("== after " + step);
        show(activity);
        // Runs main-looper tasks due within 1100 ms, just past the 1 s loading, so the second show
        // sees what the loading produced.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        show(activity);
    }

    private void show(OwnActivity activity) {
        // Runs tasks already due, so posted toasts and dialog changes exist before they are read.
        ShadowLooper.idleMainLooper();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Continues from toastsSeen. With 3 toasts shown and 1 seen, indices 1 and 2 print and
        // toastsSeen becomes 3.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The text is read by reflection from the toast's shadow field named text.
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        List<String> records = PlatformService.getRecords();
        for (; recordsSeen < records.size(); recordsSeen++) {
            System.out.println("platform service: " + records.get(recordsSeen));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        // A latest dialog that is no longer showing gives empty text, which counts as closed.
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), text);
        }
        if (!text.toString().equals(lastDialog)) {
            // Empty text prints " (closed)", which happens only when the text was non-empty the
            // time before.
            System.out.println("dialog:" + (text.length() == 0 ? " (closed)" : text));
            lastDialog = text.toString();
        }
        text = new StringBuilder();
        // Walks the whole activity window, so views under a dialog still count.
        texts(activity.getWindow().getDecorView(), text);
        if (!text.toString().equals(lastScreen)) {
            System.out.println("screen:" + text);
            lastScreen = text.toString();
        }
        if (activity.isFinishing() && !finished) {
            System.out.println("activity finished");
            finished = true;
        }
    }

    /**
     * Appends the text of each visible, non-empty TextView as " [text]" in depth-first order. A
     * view that is not VISIBLE hides its whole subtree. EditText and Button are TextViews, so
     * field contents and button labels appear. For example, a layout with a "Pay" label and a gone
     * child yields " [Pay]".
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
