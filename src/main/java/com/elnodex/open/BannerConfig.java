package com.elnodex.open;

/**
 * Width and height are in dp and stay 0 unless set on the Builder. The key and openId stay null
 * unless set. The fields have no setters, so a built config cannot change.
 */
@SuppressWarnings("unused")
public class BannerConfig {
    /**
     * 广告位key
     */
    private String key;

    /**
     * 用户标识
     */
    private String openId;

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
     * Get width dp.
     *
     * @return widthDp
     */
    public float getWidthDp() {
        return this.widthDp;
    }

    /**
     * Get height dp.
     *
     * @return heightDp
     */
    public float getHeightDp() {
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
         * Build BannerConfig
         */
        public BannerConfig build() {
            // Copies the builder's values, so changing the builder afterwards does not alter
            // configs already built.
            BannerConfig config = new BannerConfig();
            config.key = this.key;
            config.heightDp = this.heightDp;
            config.openId = this.openId;
            config.widthDp = this.widthDp;
            return config;
        }
    }

    @Override
    public String toString() {
        return "BannerConfig{" +
                "key='" + key + '\'' +
                ", openId='" + openId + '\'' +
                ", widthDp=" + widthDp +
                ", heightDp=" + heightDp +
                '}';
    }
}
