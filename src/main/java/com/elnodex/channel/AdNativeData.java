/*
 * Ad slot parameters built through the nested Builder and handed to channel implementations. The
 * private constructor means every instance comes from Builder.build, and the getters only read
 * back what the setters stored.
 */
package com.elnodex.channel;

/**
 * 传给渠道的广告位数据。Width and height are in dp; fields left unset on the Builder stay null,
 * 0 or false.
 */
public class AdNativeData {
    private String adCodeId;
    private String adCodeKey;
    private String openId;
    private boolean showWhenLoaded;
    private boolean landscape;
    private float widthDp;
    private float heightDp;

    /**
     * Private, so only the Builder creates instances.
     */
    private AdNativeData() {
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getAdCodeKey() {
        return adCodeKey;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isShowWhenLoaded() {
        return showWhenLoaded;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getHeightDp() {
        return heightDp;
    }

    /**
     * The Builder mutates a single instance created along with it, so build returns that same
     * object every time, and setter calls made after build still change it.
     */
    public static final class Builder {
        private final AdNativeData data = new AdNativeData();

        public Builder setAdCodeId(String adCodeId) {
            data.adCodeId = adCodeId;
            return this;
        }

        public Builder setAdCodeKey(String adCodeKey) {
            data.adCodeKey = adCodeKey;
            return this;
        }

        public Builder setOpenId(String openId) {
            data.openId = openId;
            return this;
        }

        public Builder setShowWhenLoaded(boolean showWhenLoaded) {
            data.showWhenLoaded = showWhenLoaded;
            return this;
        }

        /**
         * The setter is named setIsLandscape while the getter is isLandscape; both refer to the
         * same field.
         */
        public Builder setIsLandscape(boolean landscape) {
            data.landscape = landscape;
            return this;
        }

        public Builder setWidthDp(float widthDp) {
            data.widthDp = widthDp;
            return this;
        }

        public Builder setHeightDp(float heightDp) {
            data.heightDp = heightDp;
            return this;
        }

        /**
         * No field is validated or defaulted here, so an unset ad code id stays null.
         */
        public AdNativeData build() {
            return data;
        }
    }
}
