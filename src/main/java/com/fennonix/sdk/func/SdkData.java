/*
 * Process-wide singleton holding one GlobalData, which load fills from a JSON file under the app's
 * files directory and save writes back. Both are synchronized, so a load and a save never overlap.
 * The file is resolved through SdkHelper.getContext, so SdkHelper.init must come first. Errors are
 * only logged, and the in-memory values stay as they were.
 */
package com.fennonix.sdk.func;

import com.fennonix.sdk.bean.GlobalData;
import com.fennonix.sdk.util.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * SDK 数据, 保存在 filesDir/core_data/global_data.json, 下次启动时读回
 */
public class SdkData {
    private static final String TAG = Logger.tag("Data");
    private static final String FILE_NAME = "global_data.json";

    private static volatile SdkData INSTANCE;

    /**
     * The same object is returned to every caller, so changes made through globalData() are what
     * save writes.
     */
    private final GlobalData globalData = new GlobalData();

    private SdkData() {
    }

    public static SdkData get() {
        if (INSTANCE == null) {
            synchronized (SdkData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SdkData();
                }
            }
        }
        return INSTANCE;
    }

    public GlobalData globalData() {
        return globalData;
    }

    private File file() {
        // Resolved on every call, so it follows the current context.
        File dir = new File(SdkHelper.getContext().getFilesDir(), FuncConstants.CoreDataNames.CORE_DATA_DIR_NAME);
        return new File(dir, FILE_NAME);
    }

    /**
     * 读取已保存的数据, 没有文件时保持默认值
     */
    public synchronized void load() {
        File file = file();
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length; a file over 2 GB would not fit an int.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or the stream ends.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // Decodes only the off bytes actually read, so a file that shrank after length() still
            // parses.
            JSONObject json = new JSONObject(new String(bytes, 0, off, StandardCharsets.UTF_8));
            // optString gives "" for a missing key, which matches GlobalData's default.
            globalData.setAppId(json.optString("appId"));
            globalData.setDeviceToken(json.optString("deviceToken"));
        } catch (Exception e) {
            // On a parse or IO error the fields keep whatever values they had before.
            Logger.warn(TAG, "load err: " + e);
        }
    }

    public synchronized void save() {
        File file = file();
        // Creates the core data directory if it does not exist yet; the write below fails without
        // it.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates the file, so each save replaces the whole content.
        try (FileOutputStream out = new FileOutputStream(file)) {
            JSONObject json = new JSONObject();
            json.put("appId", globalData.getAppId());
            json.put("deviceToken", globalData.getDeviceToken());
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.warn(TAG, "save err: " + e);
        }
    }
}
