/*
 * Groups the function module's settings into nested static holders: storage folder names and
 * lazily resolved folders, SDK name, charset and switches, a core data folder name, and version
 * values. StorageDirs resolves its folders on first call through SdkHelper.getContext() and keeps
 * them in static fields, so SdkHelper must already hold a context by then. The downloads folder is
 * built under the SDK cache folder, which in turn sits under the app's external cache root.
 * VersionInfo repeats the numbers in SdkConstants and is the copy RiskCore reports.
 */
package com.fennonix.sdk.func;

import java.io.File;

/**
 * 功能模块配置常量
 */
public final class FuncConstants {

    /**
     * 空的配置类。
     */
    public static final class PlaceholderConfig {
    }

    /**
     * 存储目录名称配置
     */
    public static final class StorageDirs {

        /**
         * Set on the first lookup that returns a folder and reused afterwards; while the platform
         * returns null, each call asks again.
         */
        private static File externalFilesDirCache;

        /**
         * Once set this is never reset, so the first resolved path is kept for the life of the
         * process.
         */
        private static File externalCacheDirCache;

        private static File downloadsDirCache;

        public static final String APP_TAG = "FennoNixSDK";

        public static final String APP_NAME = "FennoNixSDK";

        public static final String DOWNLOADS_DIR_NAME = "downloads";

        /** SDK 配置信息存储目录 */
        public static final String CONFIG_DIR = APP_TAG + "/sdk_config";

        /** 域名配置路径 */
        public static final String DOMAIN_CONFIG_PATH = APP_TAG + "/sdk_domain";

        /** 开发环境域名配置路径 */
        public static final String DEV_DOMAIN_CONFIG_PATH = APP_TAG + "/sdk_domain_dev";

        /**
         * Asks the platform for the app-specific external files folder named by APP_TAG and
         * creates it when missing; returns null when external storage is unavailable, and then
         * nothing is cached.
         */
        public static File getExternalFilesDir() {
            if (externalFilesDirCache == null) {
                externalFilesDirCache = SdkHelper.getContext().getExternalFilesDir(APP_TAG);
                // The null check keeps mkdirs from running when the platform gave no folder.
                if (externalFilesDirCache != null && !externalFilesDirCache.exists()) {
                    externalFilesDirCache.mkdirs();
                }
            }
            return externalFilesDirCache;
        }

        public static File getExternalCacheDir() {
            if (externalCacheDirCache == null) {
                // If getExternalCacheDir() returns null, the File constructor treats APP_TAG as a
                // relative path, and that File is what gets cached.
                externalCacheDirCache = new File(SdkHelper.getContext().getExternalCacheDir(), APP_TAG);
                if (!externalCacheDirCache.exists()) {
                    externalCacheDirCache.mkdirs();
                }
            }
            return externalCacheDirCache;
        }

        /**
         * Unlike the two getters above, this only builds the File and does not create the folder
         * on disk, so code that writes there has to create it.
         */
        public static File getDownloadsDir() {
            if (downloadsDirCache == null) {
                downloadsDirCache = new File(getExternalCacheDir(), DOWNLOADS_DIR_NAME);
            }
            return downloadsDirCache;
        }
    }

    public static final class SdkSettings {
        public static final String SDK_NAME = "FennoNixSDK";
        public static final String CHARSET = "UTF-8";
        public static final String API_KEY = "REPLACE_WITH_KEY";
        public static final boolean ENABLE_FLAG = true;
        public static final boolean ENABLE_TRACE = false;
    }

    public static final class CoreDataNames {
        public static final String CORE_DATA_DIR_NAME = "core_data";
    }

    public static final class VersionInfo {
        public static final String BUILD_STAMP = "202608131426";
        public static final int VERSION_CODE = 102;
        public static final String VERSION_NAME = "1.0.2";
    }
}
