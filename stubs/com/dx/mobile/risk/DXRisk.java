/*
 * Stand-in for the outside device-risk service SDK (can't be had here). Only the members RiskCore
 * calls. getToken fails until setup has run; then it computes the token from its input: the
 * allowed privacy flags, then a SHA-256 digest of app id, flags and the (sorted) map, as
 * "<flags>-<hex digest>". Nothing is fetched.
 */
package com.dx.mobile.risk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.TreeMap;

public class DXRisk {

    private static volatile long allowPrivacyList;
    private static volatile boolean setUp;

    public static void setAllowPrivacyList(long flags) {
        allowPrivacyList = flags;
    }

    public static void setup(Context context) {
        setUp = true;
    }

    public static String getToken(String appId, HashMap<String, String> map) {
        if (!setUp) {
            throw new IllegalStateException("DXRisk.setup has not been called");
        }
        long flags = allowPrivacyList;
        return flags + "-" + sha256(appId + "|" + flags + "|" + new TreeMap<>(map));
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
