/*
 * Singleton facade the game calls for init, account, payment, rewarded video, reporting and
 * lifecycle events. init must succeed first: it stores the InitConfig and sets the flag login
 * checks, and login stores the platform account and callback that switchAccount, logout, payment,
 * reward checks and the user center rely on. Account, payment and reward calls go to
 * PlatformService and invoke their callbacks before returning; init and rewarded video go through
 * XCElnoDexSdk and answer through its listeners. Lifecycle methods forward to the ad module, and
 * onCreate also captures the application context.
 */
package cn.mibetia.supersdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.mibetia.supersdk.ad.open.RewardVideoCallback;
import cn.mibetia.supersdk.ad.open.RewardVideoData;
import cn.mibetia.supersdk.ad.open.RewardVideoInfo;
import cn.mibetia.supersdk.channel.BuildConfig;
import cn.mibetia.supersdk.channel.Diff;

import com.elnodex.open.Callback;
import com.elnodex.open.InitConfigs;
import com.elnodex.open.InitResult;
import com.elnodex.open.RewardVideoConfig;
import com.elnodex.open.RewardVideoListener;
import com.elnodex.open.RewardVideoResult;
import com.elnodex.open.XCElnoDexSdk;
import com.elnodex.ui.SDKDialog;
import com.elnodex.utils.StringUtils;
import com.ew.utils.oaid.OaidHelper;
import com.xcsp.sdk.entrance.XCSDKManager;
import com.xcsp.sdk.platform.PlatformService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Super SDK 入口（单例）：初始化、登录、支付、激励视频、数据上报。帐号、支付和上报走平台服务，
 * 广告和生命周期交给广告模块 XCElnoDexSdk。
 */
public class SDKManager {

    private static final String TAG = "SDKManager";
    /**
     * SharedPreferences file and key holding the generated unique id; renaming either makes
     * getSdkUniqueId mint a new id.
     */
    private static final String PREFS = "supersdk";
    private static final String KEY_UNIQUE_ID = "sdk_unique_id";

    /**
     * Local error codes used in ErrorInfo; ad init failures pass the ad module's own codes through
     * instead.
     */
    private static final int CODE_PARAM_ERROR = 1001;
    private static final int CODE_NOT_INIT = 1002;
    private static final int CODE_NOT_LOGIN = 1003;
    private static final int CODE_PAY_FAILED = 1004;
    private static final int CODE_AD_FAILED = 1005;

    /**
     * Created on the first getInstance call and then shared, together with all state below, by
     * every caller.
     */
    private static SDKManager instance;

    /**
     * Application context set by init or onCreate; getSdkUniqueId and getOAID return null until
     * one of them has run.
     */
    private Context context;
    /**
     * Set once init's parameter check passes; switchAccount and toUserData read it without a null
     * check, relying on login having required a successful init.
     */
    private InitConfig config;
    /**
     * Becomes true only in the ad module's success callback and is never reset, so login refuses
     * to run until ad init has succeeded.
     */
    private boolean initialized;
    /**
     * Callback from the last login call that got past the init check; cleared by releaseSDK but
     * not by logout.
     */
    private LoginCallbackV2 loginCallback;
    /**
     * Current platform account, null before login and after logout or releaseSDK; most features
     * treat it as the logged-in flag.
     */
    private PlatformService.Account account;

    private SDKManager() {
    }

    public static SDKManager getInstance() {
        if (null == instance) {
            instance = new SDKManager();
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////

    /**
     * appId 或 signKey 为空直接失败；否则保存配置并初始化广告模块，开发环境下调试模式为 0。
     */
    public void init(Activity activity, InitConfig initConfig, final InitCallback callback) {
        // The context is stored before the parameter check, so even a rejected init enables
        // getOAID and getSdkUniqueId.
        context = activity.getApplicationContext();
        // An empty appId fails with 1001 and leaves config and initialized unchanged, so a
        // following login still reports 1002.
        if (StringUtils.isEmpty(initConfig.getAppId()) || StringUtils.isEmpty(initConfig.getSignKey())) {
            callback.onInitFailed(new ErrorInfo(CODE_PARAM_ERROR, "初始化参数错误: appId 或 signKey 为空"));
            return;
        }
        // Stored before the ad module replies, so getAppId answers even if ad init later fails
        // while initialized stays false.
        config = initConfig;
        InitConfigs adConfigs = new InitConfigs.Builder()
                .setAppId(initConfig.getAppId())
                .setLandscape(initConfig.isLandscape())
                .setDebugMode(XCSDKManager.getInstance().isDevelopmentEnv() ? 0 : 1)
                .build();
        XCElnoDexSdk.getInstance().init(activity, adConfigs, new Callback<InitResult>() {
            @Override
            public void onSuccess(InitResult result) {
                // Only this path enables login; the failure path below leaves the flag as it was.
                initialized = true;
                callback.onInitSuccess(new InitData());
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onInitFailed(new ErrorInfo(code, msg));
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 帐号
    ///////////////////////////////////////////////////////////////////////////

    public void login(Activity activity, final LoginCallback callback) {
        // Adapts the legacy callback so both entry points share one login path; the adapter, not
        // the caller's object, is what is stored for later switch and logout events.
        login(activity, new LoginCallbackV2() {
            @Override
            public void onLoginSuccess(UserData userData) {
                callback.onLoginSuccess(userData);
            }

            @Override
            public void onLoginCancel() {
                callback.onLoginCancel();
            }

            @Override
            public void onLoginFailed(ErrorInfo errorInfo) {
                callback.onLoinFailed(errorInfo);
            }

            @Override
            public void onLogout() {
                callback.onLogout();
            }

            @Override
            public void onSwitchAccountSuccess(UserData userData) {
                callback.onSwitchAccountSuccess(userData);
            }
        });
    }

    public void login(Activity activity, LoginCallbackV2 callback) {
        // Fails with 1002 before touching the stored account or callback.
        if (!initialized) {
            callback.onLoginFailed(new ErrorInfo(CODE_NOT_INIT, "SDK未初始化"));
            return;
        }
        // Stored before sign-in, so later switchAccount and logout notify this same callback.
        loginCallback = callback;
        // Sign-in returns synchronously and replaces any previous account, so onLoginSuccess fires
        // before login returns.
        account = PlatformService.signIn(config.getAppId(), getOAID());
        callback.onLoginSuccess(toUserData(account));
    }

    /**
     * 切换帐号：设备上的下一个帐号重新登录，结果交给登录回调的 onSwitchAccountSuccess。未登录过则无回调可用。
     */
    public void switchAccount(Activity activity) {
        // Also true after releaseSDK, since that clears the stored callback.
        if (loginCallback == null) {
            Log.w(TAG, "switchAccount: login first");
            return;
        }
        // The account itself is not checked, so after logout the switch still runs while the
        // callback remains.
        account = PlatformService.switchAccount(config.getAppId(), getOAID());
        loginCallback.onSwitchAccountSuccess(toUserData(account));
    }

    public void logout(Activity activity) {
        // Clears only the account; the callback stays, so a later switchAccount still reports
        // through it.
        account = null;
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

    public boolean isSwitchAccountSupported(Activity activity) {
        // Both support checks reduce to whether an account is currently held.
        return account != null;
    }

    public boolean isUserCenterSupported(Activity activity) {
        return account != null;
    }

    /**
     * 用户中心：弹框显示当前帐号和角色。
     */
    public void enterUserCenter(Activity activity, RoleInfo roleInfo) {
        // Returns silently without showing anything when not logged in.
        if (account == null) {
            Log.w(TAG, "enterUserCenter: not logged in");
            return;
        }
        // roleInfo must be non-null; for role "Hero" on server "S1" the last line reads "角色: Hero
        // (S1)".
        String message = "OpenId: " + account.openId + "\nAreaId: " + account.areaId
                + "\n角色: " + roleInfo.getRoleName() + " (" + roleInfo.getServerName() + ")";
        SDKDialog.showConfirm(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 渠道用户id，未登录为 null。
     */
    public String getTpUid() {
        // Unlike getAreaId, this returns null rather than an empty string when logged out.
        return account == null ? null : account.tpUid;
    }

    public void checkBindReward(Activity activity, String roleId, String serverId, RewardCheckCallback callback) {
        // Both reward checks share checkReward and differ only in the kind string sent to the
        // platform.
        checkReward("bind", roleId, serverId, callback);
    }

    public void checkAuthReward(Activity activity, String roleId, String serverId, RewardCheckCallback callback) {
        checkReward("auth", roleId, serverId, callback);
    }

    private void checkReward(String kind, String roleId, String serverId, RewardCheckCallback callback) {
        if (account == null) {
            callback.onFailed(new ErrorInfo(CODE_NOT_LOGIN, "未登录"));
            return;
        }
        // Status is the literal "0" whenever the user is logged in; the platform's returned text
        // becomes the message, so the actual outcome lives only in that string.
        callback.onCompleted("0", PlatformService.checkReward(kind, account.openId, roleId, serverId));
    }

    private UserData toUserData(PlatformService.Account a) {
        // For appId A, openId O, timestamp 100, token T and signKey K the signed text is
        // "appId=A&openId=O&timestamp=100&token=T&key=K"; field order and separators must stay
        // fixed for the digest to be reproducible.
        String fields = "appId=" + config.getAppId() + "&openId=" + a.openId + "&timestamp=" + a.timestamp + "&token=" + a.token;
        return new UserData(a.openId, a.token, a.timestamp, md5(fields + "&key=" + config.getSignKey()),
                a.areaId, a.auth, a.birthday, a.gender);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Hashing the UTF-8 bytes makes non-ASCII values digest the same way on every device.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros and formats bytes as unsigned, so a byte of -1 becomes
                // "ff" and the result is 32 lowercase hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A failing digest lookup reaches the login or switch caller as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 支付
    ///////////////////////////////////////////////////////////////////////////

    public void pay(Activity activity, OrderInfo orderInfo, PaymentCallbackV2 callback) {
        // Not logged in fails with 1003 without calling the platform.
        if (account == null) {
            callback.onPaymentFailed(new ErrorInfo(CODE_NOT_LOGIN, "未登录"));
            return;
        }
        // charge answers synchronously with a boolean; false becomes error 1004, and this path
        // never calls onPaymentCanceled.
        if (PlatformService.charge(account.openId, orderInfo.getOrderNo(), orderInfo.getAmount(), orderInfo.getProductId())) {
            callback.onPaymentCompleted();
        } else {
            callback.onPaymentFailed(new ErrorInfo(CODE_PAY_FAILED, "支付未完成"));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 激励视频
    ///////////////////////////////////////////////////////////////////////////

    public void loadRewardedAd(Activity activity, RewardVideoInfo info, RewardVideoCallback callback) {
        // Load and show build the same config and differ only in showWhenLoaded, which is false
        // here.
        XCElnoDexSdk.getInstance().loadRewardVideo(activity, toAdConfig(info, false), toAdListener(info, callback));
    }

    public void showRewardedAd(Activity activity, RewardVideoInfo info, RewardVideoCallback callback) {
        XCElnoDexSdk.getInstance().showRewardVideo(activity, toAdConfig(info, true), toAdListener(info, callback));
    }

    private RewardVideoConfig toAdConfig(RewardVideoInfo info, boolean showWhenLoaded) {
        // openId is null when nobody is logged in, and the ad is still requested.
        return new RewardVideoConfig.Builder()
                .setKey(info.getAdUnitId())
                .setAdType(info.getAdType())
                .setOpenId(account == null ? null : account.openId)
                .setShowWhenLoaded(showWhenLoaded)
                .build();
    }

    private RewardVideoListener toAdListener(final RewardVideoInfo info, final RewardVideoCallback callback) {
        // A new listener per request maps ad module events onto the game callback, capturing info
        // so the reward data can name the ad.
        return new RewardVideoListener() {
            @Override
            public void onLoaded() {
                callback.onRewardedAdLoaded();
            }

            @Override
            public void onLoadFailed(String error) {
                // Load and play errors share code 1005; the ad module's text becomes the message.
                callback.onRewardedAdLoadFailed(new ErrorInfo(CODE_AD_FAILED, error));
            }

            @Override
            public void onPlayFinished(RewardVideoResult result) {
                // Reward data is built from the request's ad unit id and scene tag.
                callback.onRewardedAdPlayFinished(new RewardVideoData(info.getAdUnitId(), info.getAdSceneTag()));
            }

            @Override
            public void onPlayFailed(String error) {
                callback.onRewardedAdPlayFailed(new ErrorInfo(CODE_AD_FAILED, error));
            }

            @Override
            public void onSkipped() {
                callback.onRewardedAdSkipped();
            }
        };
    }

    ///////////////////////////////////////////////////////////////////////////
    // 上报、退出
    ///////////////////////////////////////////////////////////////////////////

    public void reportGameInfo(Activity activity, GameInfo gameInfo) {
        // The role must be non-null, because every field below is read from it without a check.
        RoleInfo role = gameInfo.getRoleInfo();
        Map<String, Object> params = new HashMap<>();
        // eventType is boxed to Integer; unset strings such as a missing extend go into the map as
        // null values.
        params.put("eventType", gameInfo.getEventType());
        params.put("extend", gameInfo.getExtend());
        // Reports are sent even when not logged in, with openId set to null.
        params.put("openId", account == null ? null : account.openId);
        params.put("serverId", role.getServerId());
        params.put("serverName", role.getServerName());
        params.put("roleId", role.getRoleId());
        params.put("roleName", role.getRoleName());
        params.put("roleLevel", role.getRoleLevel());
        params.put("roleVipLevel", role.getRoleVipLevel());
        params.put("roleCreateTime", role.getRoleCreateTime());
        params.put("properties", role.getProperties());
        params.put("combatValue", role.getCombatValue());
        // Always sent under the fixed event name "game_info".
        PlatformService.report("game_info", params);
    }

    public void reportBDCustomEvent(Activity activity, String event, Map<String, Object> params) {
        // Custom events skip every check and go straight to the platform with the caller's name
        // and map.
        PlatformService.report(event, params);
    }

    /**
     * SDK 没有自己的退出框，请游戏弹出。
     */
    public void exit(Activity activity, ExitCallback callback) {
        callback.onShowExitDialog();
    }

    /**
     * 结束会话：丢弃已登录帐号和登录回调。
     */
    public void releaseSDK(Activity activity) {
        // Unlike logout, no onLogout is sent and the callback is dropped; config, context and
        // initialized survive, so login works again without a new init.
        account = null;
        loginCallback = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 信息
    ///////////////////////////////////////////////////////////////////////////

    public String getAppId() {
        // Null until init has stored a config.
        return config == null ? null : config.getAppId();
    }

    /**
     * 首次调用时生成 UUID 并保存，之后一直返回同一个值。
     */
    public String getSdkUniqueId() {
        // With no context yet, null is returned rather than creating an id that could not be
        // saved.
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences already return
            // this id on the next call.
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    public String getOAID() {
        // Delegates to OaidHelper with the application context.
        return context == null ? null : OaidHelper.getOAID(context);
    }

    public String getAreaId() {
        // Empty string rather than null when logged out, unlike getTpUid.
        return account == null ? "" : account.areaId;
    }

    public String getChannelId() {
        // The channel id is the partner id from the channel build settings, converted to text.
        return String.valueOf(Diff.getThirdPartnerId);
    }

    public DataInfo getDataInfo() {
        // A missing config or packetId becomes an empty string; other fields can still be null,
        // such as appId before init or did without a context.
        String packetId = config == null || config.getPacketId() == null ? "" : config.getPacketId();
        // extc is the build flavor, biz the channel SDK version name, did the OAID and uaPlatType
        // the partner name.
        return new DataInfo(getAppId(), getChannelId(), packetId, BuildConfig.FLAVOR,
                BuildConfig.CHANNEL_SDK_VERSION_NAME, getOAID(), Diff.getThirdPartnerName);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期，交给广告模块
    ///////////////////////////////////////////////////////////////////////////

    public void onCreate(Context ctx) {
        // Also stores the application context, so id and OAID queries work before init.
        context = ctx.getApplicationContext();
        XCElnoDexSdk.getInstance().onCreate(ctx);
    }

    public void onStart(Context ctx) {
        // This and the remaining lifecycle methods forward their arguments unchanged to the ad
        // module.
        XCElnoDexSdk.getInstance().onStart(ctx);
    }

    public void onRestart(Context ctx) {
        XCElnoDexSdk.getInstance().onRestart(ctx);
    }

    public void onResume(Context ctx) {
        XCElnoDexSdk.getInstance().onResume(ctx);
    }

    public void onPause(Context ctx) {
        XCElnoDexSdk.getInstance().onPause(ctx);
    }

    public void onStop(Context ctx) {
        XCElnoDexSdk.getInstance().onStop(ctx);
    }

    public void onDestroy(Context ctx) {
        XCElnoDexSdk.getInstance().onDestroy(ctx);
    }

    public void onNewIntent(Context ctx, Intent intent) {
        XCElnoDexSdk.getInstance().onNewIntent(ctx, intent);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        XCElnoDexSdk.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        XCElnoDexSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        XCElnoDexSdk.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
