package cn.mibetia.supersdk.demo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Base screen of the demo: toasts, a one-button dialog and leaving the game.
 */
public class BaseActivity extends Activity {

    /**
     * Posted to the UI thread, so SDK callbacks may call it from any thread.
     */
    protected void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showOneBtnDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .create()
                .show();
    }

    protected void exitGame() {
        finish();
    }

    protected Activity getAct() {
        return this;
    }
}
