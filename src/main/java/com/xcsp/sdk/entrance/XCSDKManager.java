/*
 * Holds one development-environment flag on a singleton that getInstance creates on its first call
 * and returns afterwards; the flag reads false until setDevelopmentEnv changes it.
 */
package com.xcsp.sdk.entrance;

/**
 * 保存开发环境开关：宿主在初始化前设置，SDKManager 初始化广告模块时读取。
 */
public class XCSDKManager {

    private static XCSDKManager instance;
    private boolean developmentEnv;

    private XCSDKManager() {
    }

    public static XCSDKManager getInstance() {
        if (null == instance) {
            instance = new XCSDKManager();
        }
        return instance;
    }

    public void setDevelopmentEnv(boolean developmentEnv) {
        this.developmentEnv = developmentEnv;
    }

    public boolean isDevelopmentEnv() {
        return developmentEnv;
    }
}
