/*
 * Process-wide singleton holding two pieces of ad configuration. The first is the settings asset,
 * parsed into JSON, with one table per ad type (fullScreen, banner, interaction) mapping a key to
 * an ad code id. The second is the global data kept in shared preferences. Lookups read the asset
 * on first use if init has not run, and the reverse lookup scans a table for a code id. Global
 * data is loaded once and cached; callers change the cached object and then call saveGlobalData to
 * write it back.
 */
package com.elnodex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.elnodex.bean.GlobalData;
import com.elnodex.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * 广告配置：设置文件里每类广告的广告位表 (key → code id)，以及跨进程保存的全局数据。
 */
public class AdConfigManager {

    private static final String TAG = LogUtils.makeLogTag("AdConfig");
    private static final String SETTINGS_FILE = "elnodex_config.json";
    private static final String PREFS = "elnodex_global_data";
    private static final String FULL_SCREEN = "fullScreen";
    private static final String BANNER = "banner";
    private static final String INTERACTION = "interaction";
    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that skip
     * the synchronized block.
     */
    private static volatile AdConfigManager instance;
    /**
     * Null until init or the first getSettings; never null after either, because readSettings
     * returns an empty object on failure.
     */
    private JSONObject settings;
    /**
     * Cached after the first read, so every caller shares and changes the same object.
     */
    private GlobalData globalData;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the settings asset. A missing or broken file gives an empty object, so every lookup
     * then finds nothing.
     */
    private static JSONObject readSettings(Context ctx) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = ctx.getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1, so files of any size
            // are read whole.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "read " + SETTINGS_FILE + " failed", e);
            // An empty object rather than null keeps optJSONObject in table safe.
            return new JSONObject();
        }
    }

    public void init(Context ctx) {
        settings = readSettings(ctx);
    }

    /**
     * Read from preferences on first use, so data saved in an earlier run is seen before init.
     */
    public GlobalData getGlobalData(Context ctx) {
        // Only the first call reads preferences; later calls ignore ctx and return the cached
        // object.
        if (globalData == null) {
            SharedPreferences sp = prefs(ctx);
            globalData = new GlobalData();
            // Strings default to null and booleans to false when nothing was ever saved.
            globalData.setAppId(sp.getString("appId", null));
            globalData.setAppKey(sp.getString("appKey", null));
            globalData.setTtAppId(sp.getString("ttAppId", null));
            globalData.setLandscape(sp.getBoolean("landscape", false));
            globalData.setDebug(sp.getBoolean("debug", false));
        }
        return globalData;
    }

    public void saveGlobalData(Context ctx) {
        // Writes the cached object, which goes through getGlobalData first so a save before any
        // read still has one to write; apply writes to disk asynchronously.
        GlobalData data = getGlobalData(ctx);
        prefs(ctx).edit()
                .putString("appId", data.getAppId())
                .putString("appKey", data.getAppKey())
                .putString("ttAppId", data.getTtAppId())
                .putBoolean("landscape", data.isLandscape())
                .putBoolean("debug", data.isDebug())
                .apply();
    }

    public String getFullScreenCodeId(Context ctx, String key) {
        return codeId(ctx, FULL_SCREEN, key);
    }

    public String getFullScreenCodeKey(Context ctx, String adCodeId) {
        return codeKey(ctx, FULL_SCREEN, adCodeId);
    }

    public String getBannerCodeId(Context ctx, String key) {
        return codeId(ctx, BANNER, key);
    }

    public String getInteractionCodeId(Context ctx, String key) {
        return codeId(ctx, INTERACTION, key);
    }

    public String getInteractionCodeKey(Context ctx, String adCodeId) {
        return codeKey(ctx, INTERACTION, adCodeId);
    }

    /**
     * The settings read by init; read on first use when init has not run in this process.
     */
    JSONObject getSettings(Context ctx) {
        // Lets lookups work even when they run before init in this process.
        if (settings == null) {
            init(ctx);
        }
        return settings;
    }

    /**
     * The table of one ad type.
     */
    private JSONObject table(Context ctx, String type) {
        JSONObject table = getSettings(ctx).optJSONObject(type);
        // A missing type table becomes an empty one, so codeId and codeKey return null instead of
        // throwing.
        return table == null ? new JSONObject() : table;
    }

    /**
     * key → code id, null for an unknown key.
     */
    private String codeId(Context ctx, String type, String key) {
        // optString with a null fallback returns null for an absent key; non-string values come
        // back as their string form.
        return table(ctx, type).optString(key, null);
    }

    /**
     * code id → key, the first key whose code id matches, null when none does.
     */
    private String codeKey(Context ctx, String type, String adCodeId) {
        JSONObject table = table(ctx, type);
        // Linear scan over the keys. For example, with the table {"main":"9001","pause":"9002"},
        // looking up "9002" returns "pause". A null adCodeId matches nothing.
        for (Iterator<String> keys = table.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (table.optString(key).equals(adCodeId)) {
                return key;
            }
        }
        return null;
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
