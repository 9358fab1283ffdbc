package com.elnodex.utils;

import android.content.Context;
import android.widget.Toast;

import com.elnodex.core.ActivityUtils;

public class ToastUtils {

    /**
     * Shown on the UI thread, so it may be called from any thread.
     */
    public static void show(final Context ctx, final String msg) {
        ActivityUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
