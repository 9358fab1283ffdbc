package com.elnodex.open;

/**
 * 全屏视频配置参数，广告位相关，如openId等配置
 */
@SuppressWarnings("unused")
public class FullScreenAdConfig {

    /**
     * 广告KEY
     */
    private String key;

    /**
     * 用户标识
     */
    private String openId;

    /**
     * 是否加载后马上弹出
     */
    private boolean showWhenLoaded;

    /**
     * Get key.
     *
     * @return key
     */
    public String getKey() {
        // Null unless set on the Builder.
        return this.key;
    }

    /**
     * Get open id.
     *
     * @return openId
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Get show when loaded.
     *
     * @return showWhenLoaded
     */
    public boolean isShowWhenLoaded() {
        return this.showWhenLoaded;
    }

    /**
     * Set show when loaded.
     *
     * @param showWhenLoaded showWhenLoaded
     */
    public void setShowWhenLoaded(boolean showWhenLoaded) {
        // This is the only field that can change after build().
        this.showWhenLoaded = showWhenLoaded;
    }

    /**
     * Builder.
     */
    public static final class Builder {
        /**
         * 广告KEY
         */
        private String key;

        /**
         * 用户标识
         */
        private String openId;

        /**
         * 是否加载后马上弹出
         */
        private boolean showWhenLoaded;

        /**
         * Set the key.
         *
         * @param key the key
         * @return the Builder
         */
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Set the open id.
         *
         * @param openId the openId
         * @return the Builder
         */
        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        /**
         * Set the show when loaded.
         *
         * @param showWhenLoaded the showWhenLoaded
         * @return the Builder
         */
        public Builder setShowWhenLoaded(boolean showWhenLoaded) {
            this.showWhenLoaded = showWhenLoaded;
            return this;
        }


        /**
         * Build FullScreenAdConfig
         */
        public FullScreenAdConfig build() {
            // Copies the builder's values, so later builder calls do not affect this instance.
            FullScreenAdConfig config = new FullScreenAdConfig();
            config.setShowWhenLoaded(this.showWhenLoaded);
            config.openId = this.openId;
            config.key = this.key;
            return config;
        }
    }

    @Override
    public String toString() {
        return "FullScreenAdConfig{" +
                "key='" + key + '\'' +
                ", openId='" + openId + '\'' +
                ", showWhenLoaded=" + showWhenLoaded +
                '}';
    }
}
