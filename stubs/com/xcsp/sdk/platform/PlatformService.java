/*
 * Stand-in for the platform's remote account / billing / report service (a server that can't be
 * had here). Sign-in derives the account from the app id, the device id and the device's account
 * slot (switching moves to the next slot); billing records each order and answers unpaid unless a
 * test calls setBillingPays(true); reports and reward checks are recorded.
 */
package com.xcsp.sdk.platform;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlatformService {

    private static final String TAG = "PlatformService";
    private static final Map<String, Integer> SLOTS = new HashMap<>();
    private static final List<String> RECORDS = new ArrayList<>();
    private static boolean billingPays;
    private static int sessions;

    public static class Account {
        public String openId, token, tpUid, areaId, birthday;
        public long timestamp;
        public boolean auth;
        public int gender;
    }

    public static Account signIn(String appId, String deviceId) {
        Integer slot = SLOTS.get(appId + "|" + deviceId);
        byte[] d = sha256(appId + "|" + deviceId + "|" + (slot == null ? 0 : slot));
        Account a = new Account();
        a.openId = hex(d).substring(0, 16);
        a.tpUid = String.valueOf(((d[16] & 0xffL) << 24 | (d[17] & 0xff) << 16 | (d[18] & 0xff) << 8 | (d[19] & 0xff)));
        a.areaId = String.valueOf(1 + (d[20] & 0xff) % 50);
        a.auth = (d[21] & 1) == 0;
        a.birthday = String.format(Locale.US, "%04d-%02d-%02d", 1970 + (d[22] & 0xff) % 40, 1 + (d[23] & 0xff) % 12, 1 + (d[24] & 0xff) % 28);
        a.gender = (d[25] & 0xff) % 3;
        a.timestamp = System.currentTimeMillis() / 1000;
        a.token = hex(sha256(a.openId + "|" + a.timestamp + "|" + (++sessions))).substring(0, 32);
        record("signIn " + a.openId);
        return a;
    }

    /** The device's next account signs in. */
    public static Account switchAccount(String appId, String deviceId) {
        Integer slot = SLOTS.get(appId + "|" + deviceId);
        SLOTS.put(appId + "|" + deviceId, slot == null ? 1 : slot + 1);
        return signIn(appId, deviceId);
    }

    public static void setBillingPays(boolean pays) {
        billingPays = pays;
    }

    /** Returns whether the order was paid. */
    public static boolean charge(String openId, String orderNo, String amount, String productId) {
        record("charge " + openId + " " + orderNo + " " + amount + " " + productId + " paid=" + billingPays);
        return billingPays;
    }

    public static void report(String event, Map<String, ?> params) {
        record("report " + event + " " + params);
    }

    /** Returns the server's message; the reward itself is granted by a server notice. */
    public static String checkReward(String kind, String openId, String roleId, String serverId) {
        String message = kind + " reward check accepted for " + openId + ", role " + roleId + "@" + serverId;
        record("reward " + message);
        return message;
    }

    public static List<String> getRecords() {
        return RECORDS;
    }

    private static void record(String line) {
        Log.d(TAG, line);
        RECORDS.add(line);
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
