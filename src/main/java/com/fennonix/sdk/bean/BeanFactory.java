/*
 * Builds an AppConfig from the "test" or "production" section of a JSON asset. The asset is read
 * and parsed once under a lock, then reused. getDefault picks the section from RiskCore's
 * test-mode flag. SdkHelper.init must run before the first read, because the asset is opened
 * through SdkHelper.getContext.
 */
package com.fennonix.sdk.bean;

import com.fennonix.sdk.func.RiskCore;
import com.fennonix.sdk.func.SdkHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 从 assets/fennonix_config.json 创建测试或正式环境的配置
 */
public class BeanFactory {
    private static final String CONFIG_FILE = "fennonix_config.json";

    // 配置文件只读一次
    private static JSONObject config;

    /**
     * @param test true 取 "test" 配置, false 取 "production" 配置
     */
    public static AppConfig create(boolean test) {
        try {
            // getJSONObject, getString and getLong throw on a missing or mistyped field; the catch
            // turns any of these into an IllegalStateException.
            JSONObject json = config().getJSONObject(test ? "test" : "production");
            return new AppConfig(new AppConfig.Params(json.getString("appId"), json.getString("url"),
                    json.getLong("delayMs"), json.getString("identifierSources")));
        } catch (Exception e) {
            throw new IllegalStateException("读取 " + CONFIG_FILE + " 失败", e);
        }
    }

    /**
     * synchronized, so parallel callers read the file at most once between them.
     */
    private static synchronized JSONObject config() throws Exception {
        if (config == null) {
            // SdkHelper.getContext is null before SdkHelper.init; the resulting exception reaches
            // create's catch.
            try (InputStream in = SdkHelper.getContext().getAssets().open(CONFIG_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // Cached only after a successful parse, so a failed read is tried again on the
                // next call.
                config = new JSONObject(out.toString("UTF-8"));
            }
        }
        return config;
    }

    /**
     * 当前生效的配置 (跟随 RiskCore 的测试环境标志)
     */
    public static AppConfig getDefault() {
        // Evaluated on every call, so a change of test mode takes effect on the next call.
        return create(RiskCore.getInstance().isTestMode());
    }
}
