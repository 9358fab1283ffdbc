/*
 * Holds one loading dialog reference shared by all callers. show() calls hide() before creating a
 * new dialog, and both creation and dismissal touch the field only inside runnables given to
 * ActivityUtils.runOnUiThread.
 */
package com.elnodex.ui;

import android.app.Activity;

import com.elnodex.core.ActivityUtils;

public class LoadingManager {

    /**
     * Volatile so the double-checked creation in getInstance() publishes a fully built object to
     * other threads.
     */
    private static volatile LoadingManager instance;
    /**
     * Touched only inside UI-thread runnables; null means no dialog is tracked.
     */
    private LoadingDialog loadingDialog;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        if (instance == null) {
            synchronized (LoadingManager.class) {
                if (instance == null) {
                    instance = new LoadingManager();
                }
            }
        }
        return instance;
    }

    public void show(final Activity activity) {
        hide();
        // A finishing activity cannot host a new window, so showing is skipped, while the earlier
        // hide() still clears any old dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = new LoadingDialog.Builder(activity).setMessage(null).build();
                loadingDialog.show();
            }
        });
    }

    public void hide() {
        // Checked on the UI thread, so a show() posted just before from another thread has run.
        ActivityUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    return;
                }
                try {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
