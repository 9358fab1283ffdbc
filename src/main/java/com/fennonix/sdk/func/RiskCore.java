/*
 * Implements the risk module's public interface as a process-wide singleton: init loads stored SDK
 * data, picks test or production parameters, records the app id, sets the privacy flags and starts
 * DXRisk. The device token lives in GlobalData inside SdkData; getDeviceTokenAsync returns a
 * stored token at once or fetches one on TaskRunner's executor, saves it and reports it on the UI
 * thread. showCaptcha needs SdkHelper to hold a context and chooses between a dialog over the
 * caller's activity and a separate CaptchaActivity. The static initialized and initializing flags
 * order these calls: token requests made before init has finished are dropped.
 */
package com.fennonix.sdk.func;

import android.app.Activity;
import android.content.Context;

import com.dx.mobile.risk.DXRisk;
import com.fennonix.sdk.bean.AppConfig;
import com.fennonix.sdk.bean.BeanFactory;
import com.fennonix.sdk.bean.GlobalData;
import com.fennonix.sdk.func.captcha.CaptchaDialog;
import com.fennonix.sdk.open.CaptchaCallback;
import com.fennonix.sdk.open.IRiskFunc;
import com.fennonix.sdk.open.RiskCallback;
import com.fennonix.sdk.open.RiskInitConfig;
import com.fennonix.sdk.ui.CaptchaActivity;
import com.fennonix.sdk.util.Logger;
import com.fennonix.sdk.util.Prefs;
import com.fennonix.sdk.util.StrUtil;
import com.fennonix.sdk.util.TaskRunner;

import java.util.HashMap;

/**
 * 核心功能接口实现类
 */
public class RiskCore implements IRiskFunc {
    private static final String TAG = Logger.tag("Core");

    // 单例对象
    private static volatile RiskCore INSTANCE;
    // 是否已初始化
    private static volatile boolean initialized = false;
    // 是否正在初始化中
    private static volatile boolean initializing = false;
    // 是否处于测试环境
    private boolean testMode = false;

    /**
     * Private so that getInstance() is the only way to obtain the object.
     */
    private RiskCore() {
    }

    /**
     * 获取单例对象
     */
    public static RiskCore getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, the
        // inner one stops two racing threads from each creating one, and the volatile field
        // publishes the finished object to other threads.
        if (INSTANCE == null) {
            synchronized (RiskCore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RiskCore();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Becomes true when init sees envMode 0; init never sets it back to false.
     */
    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Returns this so calls can be chained; changing it after init does not change the app id
     * already saved there.
     */
    public RiskCore setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    @Override
    public void init(Context context, RiskInitConfig config) {
        Logger.debug(TAG, "init: {}", config);

        // SdkHelper receives the context on every call, repeated ones included, before the guards
        // below can return.
        SdkHelper.init(context);

        // A call after a successful init returns silently.
        if (initialized) {
            return;
        }

        // A call arriving while another init is still running only logs a warning and returns.
        if (initializing) {
            Logger.warn(TAG, "正在初始化中, 请勿重复调用");
            return;
        }
        initializing = true;

        // Stored data must be loaded before globalData() is updated and saved below.
        try {
            // 加载数据
            SdkData.get().load();

            // envMode 0 selects the test environment; any other value leaves testMode as it was.
            if (config.getEnvMode() == 0) {
                setTestMode(true);
                Logger.warn(TAG, "FennoNix: 测试环境");
            }

            // The parameter set depends on testMode, so this must follow the environment check;
            // the app id it carries is copied into GlobalData and persisted.
            AppConfig appConfig = BeanFactory.create(isTestMode());
            SdkData.get().globalData().setAppId(appConfig.getParams().getAppId());
            SdkData.get().save();

            // The privacy mask is set before DXRisk.setup runs below.
            DXRisk.setAllowPrivacyList(buildPrivacyFlags(config));

            // Setup runs unless the DX_RISK_SETUP preference is stored as false, since a missing
            // preference counts as true; initialized still becomes true when setup is skipped.
            if (Prefs.getBoolean(context, "DX_RISK_SETUP", true)) {
                DXRisk.setup(context);
            }

            // Reached only when every step above returned normally; an exception leaves
            // initialized false and propagates to the caller.
            initialized = true;
        } finally {
            // Cleared even when a step above throws, so a later call can init again.
            initializing = false;
        }
        // Logged only by the call that completed init; early returns and exceptions skip it.
        Logger.info(TAG, "DXRisk init success");
    }

    @Override
    public void getDeviceTokenAsync(RiskCallback callback) {
        // Before init succeeds the callback is never called, so the caller gets no answer at all.
        if (!initialized) {
            return;
        }

        GlobalData globalData = SdkData.get().globalData();
        String deviceToken = globalData.getDeviceToken();

        // 已有 token 时直接回调
        if (StrUtil.isNotEmpty(deviceToken)) {
            // On this path the callback runs synchronously on the caller's thread, unlike the
            // fetch path below.
            if (null != callback) {
                callback.onFinished(deviceToken);
            }
            return;
        }

        // The fetch runs on TaskRunner's executor so the caller's thread is not held while DXRisk
        // produces a token.
        TaskRunner.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // Request parameters come from BeanFactory.getDefault(); the delay goes in as
                    // a decimal string, for example 3000 becomes "3000".
                    map.put("KEY_URL", BeanFactory.getDefault().getParams().getUrl());
                    map.put("KEY_DELAY_MS_TIME", BeanFactory.getDefault().getParams().getDelayMs() + "");
                    String appId = globalData.getAppId();
                    // The token is stored in GlobalData and saved before the callback is
                    // scheduled.
                    String token = DXRisk.getToken(appId, map);
                    globalData.setDeviceToken(token);
                    SdkData.get().save();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != callback) {
                    // The callback is posted to the UI thread and reads the token from GlobalData
                    // when it runs.
                    SdkHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinished(globalData.getDeviceToken());
                        }
                    });
                }

            }
        });
    }


    /**
     * 获取设备 token
     */
    @Override
    public String getDeviceToken() {
        // Returns empty text while no context is set; otherwise returns the stored token, which
        // may still be empty if none has been fetched and saved.
        if (SdkHelper.getContext() == null) {
            return "";
        }
        return SdkData.get().globalData().getDeviceToken();
    }

    /**
     * 显示验证码
     */
    @Override
    public void showCaptcha(final Activity activity, final HashMap<String, String> map, final CaptchaCallback callback) {
        // Without a context, nothing is verified: the callback gets onFailed.
        if (SdkHelper.getContext() == null) {
            Logger.warn(TAG, "showCaptcha err: 未初始化");
            if (null != callback) {
                callback.onFailed("-1", "未初始化");
            }
            return;
        }

        // With a usable activity the captcha shows as a dialog over it and both outcomes are
        // posted to the UI thread; otherwise CaptchaActivity is started from the SDK context and
        // outcomes are passed on directly on whatever thread delivers them.
        if (SdkHelper.isActivityAvailable(activity)) {
            CaptchaDialog.show(activity, map, new CaptchaCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (null != callback) {
                        SdkHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(final String code, final String msg) {
                    if (null != callback) {
                        SdkHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(code, msg);
                            }
                        });
                    }
                }
            });
        } else {
            CaptchaActivity.start(SdkHelper.getContext(), map, new CaptchaCallback() {
                @Override
                public void onSuccess(String result) {
                    if (null != callback) callback.onSuccess(result);
                }

                @Override
                public void onFailed(String code, String msg) {
                    if (null != callback) callback.onFailed(code, msg);
                }
            });
        }
    }

    /**
     * 构建隐私权限
     */
    private long buildPrivacyFlags(RiskInitConfig config) {
        // Uses the same parameter set that init chose and lower-cases the source list, so matching
        // ignores case; a null list would throw here.
        String identifierSources = BeanFactory.create(isTestMode()).getParams().getIdentifierSources().toLowerCase();

        // Each listed name adds one bit: "IMEI,Android_ID" lower-cases to "imei,android_id" and
        // gives 1 | 64 = 65, while a list naming none of the four gives 0.
        long flags = 0L;

        if (StrUtil.contains(identifierSources, "android_id")) {
            flags |= 64L;
        }

        if (StrUtil.contains(identifierSources, "imei")) {
            flags |= 1L;
        }

        if (StrUtil.contains(identifierSources, "imsi")) {
            flags |= 2L;
        }

        if (StrUtil.contains(identifierSources, "mac")) {
            flags |= 16L;
        }

        return flags;
    }

    @Override
    public int getSdkVersionCode() {
        // Reports FuncConstants.VersionInfo.VERSION_CODE, which is 102, the same number
        // SdkConstants holds.
        return FuncConstants.VersionInfo.VERSION_CODE;
    }

}
