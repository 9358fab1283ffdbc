/*
 * Holds compile-time constants for the core package: a debug flag and build type, trace, mock,
 * cache, sandbox and verbose switches that are all off, an API key string, and the version code,
 * name and build stamp.
 */
package com.fennonix.sdk.core;

/**
 * SDK 核心静态常量
 */
public final class SdkConstants {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.fennonix.sdk.core";

    public static final String BUILD_TYPE = "release";

    public static final boolean ENABLE_TRACE = false;

    public static final boolean ENABLE_MOCK = false;

    public static final boolean ENABLE_CACHE = false;

    public static final boolean ENABLE_SANDBOX = false;

    public static final String API_KEY = "REPLACE_WITH_KEY";

    /**
     * RiskCore.getSdkVersionCode reports the copy in FuncConstants.VersionInfo rather than this
     * one, so keep the two in step.
     */
    public static final int VERSION_CODE = 102;

    public static final String VERSION_NAME = "1.0.2";

    public static final String BUILD_STAMP = "202608131426";

    public static final boolean ENABLE_VERBOSE = false;
}
