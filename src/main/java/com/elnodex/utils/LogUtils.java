/*
 * Builds prefixed log tags and gates debug logging on a static flag. The flag starts true and init
 * replaces it with the app's debuggable bit.
 */
package com.elnodex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志工具：统一的TAG前缀，调试日志只在可调试的应用中输出。
 */
public class LogUtils {

    private static final String PREFIX = "ElnoDex_";
    private static boolean debug = true;

    public static String makeLogTag(String name) {
        return PREFIX + name;
    }

    /**
     * Debug logs stay on until init, then follow the app's debuggable flag.
     */
    public static void init(Context ctx) {
        // The flag is a bit in ApplicationInfo.flags, so the mask is non-zero only for a
        // debuggable build.
        debug = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
