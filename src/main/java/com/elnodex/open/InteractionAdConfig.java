package com.elnodex.open;

/**
 * Width and height are in dp and stay 0 unless set. Only showWhenLoaded can change after build().
 * key and openId stay null unless given to the Builder.
 */
@SuppressWarnings("unused")
public class InteractionAdConfig {
    /**
     * 广告位key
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
     * 期望View的宽度
     */
    private float widthDp;
    /**
     * 期望View的高度
     */
    private float heightDp;

    /**
     * Get key.
     *
     * @return key
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Get open id.
     *
     * @return openId
     */
    public String getOpenId() {
        return this.openId;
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
        // The only mutator on a built config. Every other field is fixed once build() returns.
        this.showWhenLoaded = showWhenLoaded;
    }

    /**
     * Get width dp.
     *
     * @return widthDp
     */
    public float getWidthDp() {
        // 0 when the builder never set a width.
        return this.widthDp;
    }


    /**
     * Get height dp.
     *
     * @return heightDp
     */
    public float getHeightDp() {
        // 0 when the builder never set a height.
        return this.heightDp;
    }


    /**
     * Builder
     */
    public static final class Builder {
        /**
         * 广告位key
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
         * 期望View的宽度
         */
        private float widthDp;
        /**
         * 期望View的高度
         */
        private float heightDp;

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
         * Set the openId.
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
         * Set the width.
         *
         * @param widthDp the widthDp
         * @return the Builder
         */
        public Builder setWidthDp(float widthDp) {
            this.widthDp = widthDp;
            return this;
        }

        /**
         * Set the height.
         *
         * @param heightDp the heightDp
         * @return the Builder
         */
        public Builder setHeightDp(float heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        /**
         * Build InteractionAdConfig
         */
        public InteractionAdConfig build() {
            // Copies all five builder values, so later changes to the builder leave this instance
            // as it was.
            InteractionAdConfig config = new InteractionAdConfig();
            config.widthDp = this.widthDp;
            config.key = this.key;
            config.openId = this.openId;
            config.heightDp = this.heightDp;
            config.showWhenLoaded = this.showWhenLoaded;
            return config;
        }
    }

    @Override
    public String toString() {
        return "InteractionAdConfig{" +
                "key='" + key + '\'' +
                ", openId='" + openId + '\'' +
                ", showWhenLoaded=" + showWhenLoaded +
                ", widthDp=" + widthDp +
                ", heightDp=" + heightDp +
                '}';
    }
}
