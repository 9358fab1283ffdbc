/*
 * Immutable init config holding only the environment mode.
 */
package com.fennonix.sdk.open;

/**
 * 初始化配置
 */
public class RiskInitConfig {
    // 环境: 0 为测试环境, 其他为正式环境
    private final int envMode;

    public RiskInitConfig(int envMode) {
        this.envMode = envMode;
    }

    public int getEnvMode() {
        return envMode;
    }

    /**
     * Prints the mode number, for example RiskInitConfig{envMode=0}.
     */
    @Override
    public String toString() {
        return "RiskInitConfig{envMode=" + envMode + "}";
    }
}
