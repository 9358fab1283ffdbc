package com.elnodex.open;

/**
 * 初始化配置
 */
@SuppressWarnings("unused")
public class InitConfigs {


    /**
     * app id
     */
    private String appId;
    /**
     * app key
     */
    private String appKey;

    /**
     * 是否横屏
     */
    private boolean landscape;

    /**
     * 调试模式，默认为1
     */
    private int debugMode = 1;

    /**
     * Private, so instances come only from Builder.build(). appId and appKey can still be changed
     * afterwards through their setters.
     */
    private InitConfigs() {
    }

    /**
     * Get app id
     *
     * @return appId
     */
    public String getAppId() {
        // XCCore.init passes this value straight to WindMill's startWithAppId.
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Get landscape.
     *
     * @return landscape
     */
    public boolean isLandscape() {
        return this.landscape;
    }

    /**
     * Gets debug mode.
     *
     * @return the debug mode
     */
    public int getDebugMode() {
        // 1 when the builder never sets it, because both the builder and this class start at 1.
        return this.debugMode;
    }

    /**
     * The type Builder.
     */
    public static final class Builder {
        /**
         * app id
         */
        private String appId;
        /**
         * app key
         */
        private String appKey;

        /**
         * 是否横屏
         */
        private boolean landscape;

        /**
         * 调试模式，默认为1
         */
        private int debugMode = 1;

        /**
         * Set landscape builder.
         *
         * @param landscape the landscape
         * @return the builder
         */
        public Builder setLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        /**
         * Sets debug mode.
         *
         * @param debugMode the debug mode
         * @return the builder
         */
        public Builder setDebugMode(int debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Sets app id.
         *
         * @param appId the app id
         * @return the builder
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Build InitConfigs.
         *
         * @return the init configs
         */
        public InitConfigs build() {
            // The builder keeps its own default of 1 for debugMode, so build() never yields 0
            // unless 0 was set.
            InitConfigs configs = new InitConfigs();
            configs.landscape = this.landscape;
            configs.debugMode = this.debugMode;
            configs.appId = this.appId;
            configs.appKey = this.appKey;
            return configs;
        }
    }

    @Override
    public String toString() {
        // appId and appKey are left out, so they never show in logs written through toString.
        return "InitConfigs{" +
                "landscape=" + landscape +
                ", debugMode=" + debugMode +
                '}';
    }
}
