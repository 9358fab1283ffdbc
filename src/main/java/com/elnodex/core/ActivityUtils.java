package com.elnodex.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the SDK context and the name of the host's main activity.
 */
public class ActivityUtils {

    private static final String PREFS = "elnodex_activity";
    private static final String KEY_MAIN_ACTIVITY = "main_activity";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The name is kept in preferences, so a main activity recreated in a new process is still
     * recognised before init runs again.
     */
    public static void saveMainActivityName(Activity activity) {
        prefs(activity).edit().putString(KEY_MAIN_ACTIVITY, activity.getClass().getName()).apply();
    }

    public static boolean isMainActivity(Activity activity) {
        return activity != null
                && activity.getClass().getName().equals(prefs(activity).getString(KEY_MAIN_ACTIVITY, null));
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Runs at once on the UI thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
