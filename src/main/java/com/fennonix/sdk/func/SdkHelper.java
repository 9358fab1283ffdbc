/*
 * Holds the application context and offers main-thread posting and an activity liveness check.
 */
package com.fennonix.sdk.func;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * SDK 上下文与主线程工具
 */
public class SdkHelper {
    private static volatile Context sContext;

    /**
     * 保存 Application Context
     */
    public static void init(Context context) {
        // Storing the application context rather than the caller's keeps an activity from being
        // held after it ends.
        sContext = context.getApplicationContext();
    }

    /**
     * 未初始化时返回 null
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * 投递到主线程执行 (总是 post, 即使当前已在主线程)
     */
    public static void runOnUiThread(Runnable runnable) {
        // A new Handler on the main looper per call; the runnable runs only after the current
        // main-thread work returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Activity 不为空且未结束、未销毁
     */
    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
