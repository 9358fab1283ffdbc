/*
 * Null-tolerant string checks: a null argument makes either method return false rather than throw.
 */
package com.fennonix.sdk.util;

public class StrUtil {

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    public static boolean contains(String str, String sub) {
        return str != null && sub != null && str.contains(sub);
    }
}
