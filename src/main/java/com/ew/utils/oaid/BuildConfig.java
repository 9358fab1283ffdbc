package com.ew.utils.oaid;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.ew.utils.oaid";
    public static final boolean DEBUG = false;
    public static final String sdkVersionName = "4.2.8.2";
    public static final int sdkVersionCode = 4282;
    public static final String BUILD_TIME = "2026-04-30 15:55";
    public static final String BUILD_TYPE = "release";
    public static final String GIT_LATEST_COMMIT_HASH = "e25c989";
    public static final String GIT_BRANCH = "main";

}
