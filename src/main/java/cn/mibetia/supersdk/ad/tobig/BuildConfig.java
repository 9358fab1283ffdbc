package cn.mibetia.supersdk.ad.tobig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.mibetia.supersdk.ad.tobig";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL_SDK_VERSION_CODE = "101001";
  public static final String CHANNEL_SDK_VERSION_NAME = "10.10.01_202611031511";
}
