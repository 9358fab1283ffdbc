/*
 * Reads one boolean from the private SharedPreferences file named by
 * FuncConstants.SdkSettings.SDK_NAME, returning defValue when the key is absent.
 */
package com.fennonix.sdk.util;

import android.content.Context;

import com.fennonix.sdk.func.FuncConstants;

/**
 * SharedPreferences 读取, 文件名为 SDK_NAME ("FennoNixSDK")
 */
public class Prefs {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FuncConstants.SdkSettings.SDK_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }
}
