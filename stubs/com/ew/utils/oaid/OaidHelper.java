/*
 * Stand-in for the device's OAID (anonymous device identifier) service, read through the OAID
 * library. The id is computed from the device: Android id, manufacturer and model.
 */
package com.ew.utils.oaid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OaidHelper {

    public static String getOAID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
