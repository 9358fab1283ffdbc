/*
 * Prefixed log tags, and a debug method that fills {} placeholders in order; info and warn pass
 * the message through.
 */
package com.fennonix.sdk.util;

import android.util.Log;

/**
 * 日志工具: 统一的 TAG 前缀, debug 支持 {} 占位符
 */
public class Logger {
    private static final String PREFIX = "FennoNix_";

    public static String tag(String name) {
        return PREFIX + name;
    }

    /**
     * 依次用参数替换 format 中的 {}, 如 debug(tag, "init: {}", config)
     */
    public static void debug(String tag, String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // Each argument fills the next {} after from. If the placeholders run out first, the
            // extra arguments are dropped.
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            // Copies the text before the placeholder, then the argument's string form, which is
            // "null" for a null argument.
            sb.append(format, from, at).append(arg);
            from = at + 2;
        }
        // Appends the rest of the format. For example, "a {} b {}" with the single argument 1 logs
        // "a 1 b {}".
        sb.append(format.substring(from));
        Log.d(tag, sb.toString());
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
