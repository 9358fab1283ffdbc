/*
 * Tests SDKDialog and LoadingManager on a plain Robolectric activity. It checks the two-button
 * dialog's title, text and button labels, along with the which-values its listeners get. It also
 * checks that the loading dialog shows and hides, both on the main thread and from a worker
 * thread.
 */
package com.elnodex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.mibetia.supersdk.demo.R;

@RunWith(RobolectricTestRunner.class)
public class SDKDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void twoButtonDialogCallsEachListener() {
        List<Integer> clicks = new ArrayList<>();
        // Both listeners append their which argument, so the list order ties the left button to
        // BUTTON_NEGATIVE and the right to BUTTON_POSITIVE.
        SDKDialog.showDefaultTwoButtons(activity, "msg", (d, which) -> clicks.add(which), (d, which) -> clicks.add(which));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title falls back to the prompt text when none is given.
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.sa_title_tv)).getText().toString());
        assertEquals("msg", ((TextView) dialog.findViewById(R.id.sa_content_tv)).getText().toString());
        TextView left = dialog.findViewById(R.id.sa_left_btn);
        TextView right = dialog.findViewById(R.id.sa_right_btn);
        assertEquals("取消|确定", left.getText() + "|" + right.getText());
        left.performClick();
        right.performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void loadingDialogShowsAndHides() {
        LoadingManager.getInstance().show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        // hide dismisses the same LoadingDialog instance that show created.
        LoadingManager.getInstance().hide();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShownThenHiddenFromAWorkerThreadEndsHidden() throws Exception {
        // show and hide are called back to back off the main thread; the dialog is checked only
        // after the main looper runs, and it must end hidden, so hide takes effect after show.
        Thread worker = new Thread(() -> {
            LoadingManager.getInstance().show(activity);
            LoadingManager.getInstance().hide();
        });
        worker.start();
        worker.join();
        // Runs the work queued on the main looper before the dialog is checked.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && !dialog.isShowing());
    }
}
