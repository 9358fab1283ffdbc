/*
 * Request settings for one rewarded video, built through Builder and read by XCCore. There the key
 * serves as the placement id and openId as the user id. showWhenLoaded decides whether the ad is
 * shown as soon as it is ready, or at once if one is already loaded. adType is stored, but XCCore
 * does not read it.
 */
package com.elnodex.open;

/**
 * 激励视频配置参数，广告位相关，如openId等配置
 */
@SuppressWarnings("unused")
public class RewardVideoConfig {

    /**
     * 广告KEY
     */
    private String key;

    /**
     * 广告类型
     */
    private int adType;

    /**
     * 用户标识
     */
    private String openId;

    /**
     * 是否加载后马上弹出
     */
    private boolean showWhenLoaded;

    public String getKey() {
        return key;
    }

    public int getAdType() {
        return adType;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isShowWhenLoaded() {
        return showWhenLoaded;
    }

    /**
     * The only setter, so a built config can switch between load-only and show-on-load without
     * being rebuilt.
     */
    public void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    public static final class Builder {
        /**
         * 广告KEY
         */
        private String key;

        /**
         * 广告类型
         */
        private int adType;

        /**
         * 用户标识
         */
        private String openId;

        /**
         * 是否加载后马上弹出
         */
        private boolean showWhenLoaded;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setShowWhenLoaded(boolean showWhenLoaded) {
            this.showWhenLoaded = showWhenLoaded;
            return this;
        }


        /**
         * Build RewardVideoConfig
         */
        public RewardVideoConfig build() {
            // Each build copies the builder's fields into a new object, so later builder changes
            // do not alter configs already built.
            RewardVideoConfig config = new RewardVideoConfig();
            config.setShowWhenLoaded(this.showWhenLoaded);
            config.openId = this.openId;
            config.key = this.key;
            config.adType = this.adType;
            return config;
        }
    }

    @Override
    public String toString() {
        // adType is left out of this text.
        return "RewardVideoConfig{" +
                "key='" + key + '\'' +
                ", openId='" + openId + '\'' +
                ", showWhenLoaded=" + showWhenLoaded +
                '}';
    }
}
