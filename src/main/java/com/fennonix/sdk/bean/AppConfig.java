/*
 * Immutable holder for one environment's settings (app id, URL, delay and allowed identifier
 * sources), wrapped in a nested Params object.
 */
package com.fennonix.sdk.bean;

/**
 * 应用配置 (测试或正式环境), 由 BeanFactory 创建
 */
public class AppConfig {
    /**
     * final and set only in the constructor, so a built config never changes; Params fields are
     * final as well.
     */
    private final Params params;

    public AppConfig(Params params) {
        this.params = params;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        private final String appId;
        private final String url;
        // 毫秒
        private final long delayMs;
        // 允许使用的设备标识, 逗号分隔, 如 "IMEI,Android_ID"
        private final String identifierSources;

        /**
         * Values are stored as given, with no checks; BeanFactory supplies them from the JSON.
         */
        public Params(String appId, String url, long delayMs, String identifierSources) {
            this.appId = appId;
            this.url = url;
            this.delayMs = delayMs;
            this.identifierSources = identifierSources;
        }

        public String getAppId() {
            return appId;
        }

        public String getUrl() {
            return url;
        }

        public long getDelayMs() {
            return delayMs;
        }

        public String getIdentifierSources() {
            return identifierSources;
        }
    }
}
