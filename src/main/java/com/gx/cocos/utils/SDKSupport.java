/*
 * Bridges game script calls to the channel SDK's SDKManager: each static method takes plain
 * strings or values from script, turns JSON text into SDK objects where needed, and calls
 * SDKManager with the activity from AppActivity.getInstance(). Asynchronous outcomes go back to
 * script as named events through JsbBridgeWrapper.dispatchEventToScript, some carrying an error
 * message or a JSON string as payload, while getters return their value directly. Activity
 * lifecycle calls are forwarded so SDKManager follows the host activity's state.
 */
package com.gx.cocos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.mibetia.supersdk.ad.open.RewardVideoCallback;
import cn.mibetia.supersdk.ad.open.RewardVideoData;
import cn.mibetia.supersdk.ad.open.RewardVideoInfo;
import cn.mibetia.supersdk.openapi.DataInfo;
import cn.mibetia.supersdk.openapi.ErrorInfo;
import cn.mibetia.supersdk.openapi.ExitCallback;
import cn.mibetia.supersdk.openapi.GameInfo;
import cn.mibetia.supersdk.openapi.InitCallback;
import cn.mibetia.supersdk.openapi.InitConfig;
import cn.mibetia.supersdk.openapi.InitData;
import cn.mibetia.supersdk.openapi.LoginCallbackV2;
import cn.mibetia.supersdk.openapi.OrderInfo;
import cn.mibetia.supersdk.openapi.PaymentCallbackV2;
import cn.mibetia.supersdk.openapi.RoleInfo;
import cn.mibetia.supersdk.openapi.SDKManager;
import cn.mibetia.supersdk.openapi.UserData;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridgeWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSupport {

    /**
     * The three paths go straight into InitConfig and landscape is always turned off; success
     * sends SDK_onInitSuccess with no payload, and failure sends SDK_onInitFailed with the SDK's
     * error message.
     */
    public static void initSDK(String respath, String sdkpath, String oauthpath) {
        InitConfig initConfig = new InitConfig(respath, sdkpath, oauthpath);
        initConfig.setLandscape(false);
        SDKManager.getInstance().init(AppActivity.getInstance(), initConfig, new InitCallback() {
            @Override
            public void onInitSuccess(InitData initData) {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onInitSuccess");
            }

            @Override
            public void onInitFailed(ErrorInfo errorInfo) {
                String errorMsg = errorInfo.getErrorMsg();
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onInitFailed", errorMsg);
            }
        });
    }

    public static void login() {
        // One callback covers success, cancel, failure, logout and account switch, each sent as
        // its own event; success and switch carry the user JSON from convertUserData2Json.
        SDKManager.getInstance().login(AppActivity.getInstance(), new LoginCallbackV2() {
            @Override
            public void onLoginSuccess(UserData userData) {
                String userDataJson = SDKSupport.convertUserData2Json(userData);
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onLoginSuccess", userDataJson);
            }

            @Override
            public void onLoginCancel() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onLoginCancel");
            }

            @Override
            public void onLoginFailed(ErrorInfo errorInfo) {
                String errorMsg = errorInfo.getErrorMsg();
                // Failure is sent under the event name SDK_onLoinFailed exactly as spelled here,
                // so script listeners must use that name.
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onLoinFailed", errorMsg);
            }

            @Override
            public void onLogout() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onLogout");
            }

            @Override
            public void onSwitchAccountSuccess(UserData userData) {
                String userDataJson = SDKSupport.convertUserData2Json(userData);
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onSwitchAccountSuccess", userDataJson);
            }
        });
    }

    /**
     * Copies eight user fields into a flat JSON object such as {"openId":..., "token":...,
     * "isAuth":true, ...}; on JSONException script receives an empty string.
     */
    private static String convertUserData2Json(UserData userData) {
        try {
            JSONObject jsUserData = new JSONObject();
            jsUserData.put("openId", userData.getOpenId());
            jsUserData.put("token", userData.getToken());
            jsUserData.put("timestamp", userData.getTimestamp());
            jsUserData.put("sign", userData.getSign());
            jsUserData.put("areaId", userData.getAreaId());
            jsUserData.put("isAuth", userData.isAuth());
            jsUserData.put("birthday", userData.getBirthday());
            jsUserData.put("gender", userData.getGender());
            return jsUserData.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * All nine fields are read with getString in one try block, and getString throws on a missing
     * key, so parsing stops at the first absent field: for JSON without roleLevel, server id and
     * name and role id and name are set and the rest keep RoleInfo's defaults. Malformed JSON
     * yields a RoleInfo with nothing set, and the exception is swallowed.
     */
    private static RoleInfo convertJson2RoleInfo(String roleInfoJson) {
        RoleInfo roleInfo = new RoleInfo();

        try {
            JSONObject json = new JSONObject(roleInfoJson);
            roleInfo.setServerId(json.getString("serverId"));
            roleInfo.setServerName(json.getString("serverName"));
            roleInfo.setRoleId(json.getString("roleId"));
            roleInfo.setRoleName(json.getString("roleName"));
            roleInfo.setRoleLevel(json.getString("roleLevel"));
            roleInfo.setRoleVipLevel(json.getString("roleVipLevel"));
            roleInfo.setRoleCreateTime(json.getString("roleCreateTime"));
            roleInfo.setProperties(json.getString("properties"));
            roleInfo.setCombatValue(json.getString("combatValue"));
        } catch (JSONException e) {
        }

        return roleInfo;
    }

    /**
     * Parses the same way as convertJson2RoleInfo, stopping at the first failure, with
     * productCount read as a long and taskNum as an int. The role is attached only after
     * productCount, so a missing amount, orderNo, productId, productName or productCount also
     * leaves the order without its RoleInfo.
     */
    private static OrderInfo convertJson2OrderInfo(String orderInfoJson, RoleInfo roleInfo) {
        OrderInfo orderInfo = new OrderInfo();

        try {
            JSONObject json = new JSONObject(orderInfoJson);
            orderInfo.setAmount(json.getString("amount"));
            orderInfo.setOrderNo(json.getString("orderNo"));
            orderInfo.setProductId(json.getString("productId"));
            orderInfo.setProductName(json.getString("productName"));
            orderInfo.setProductCount(json.getLong("productCount"));
            orderInfo.setRoleInfo(roleInfo);
            orderInfo.setSign(json.getString("sign"));
            orderInfo.setExtend(json.getString("extend"));
            orderInfo.setCurrency(json.getString("currency"));
            orderInfo.setTaskNum(json.getInt("taskNum"));
            orderInfo.setExtstr(json.getString("extstr"));
        } catch (JSONException e) {
        }

        return orderInfo;
    }

    /**
     * Role JSON is parsed before order JSON because the order embeds the role.
     */
    public static void pay(String roleInfoJson, String orderInfoJson) {
        RoleInfo roleInfo = convertJson2RoleInfo(roleInfoJson);
        OrderInfo orderInfo = convertJson2OrderInfo(orderInfoJson, roleInfo);
        SDKManager.getInstance().pay(AppActivity.getInstance(), orderInfo, new PaymentCallbackV2() {
            @Override
            public void onPaymentCompleted() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onPaymentCompleted");
            }

            @Override
            public void onPaymentCanceled() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onPaymentCanceled");
            }

            @Override
            public void onPaymentFailed(ErrorInfo errorInfo) {
                // Unlike the other failure events, this one carries no payload, so the SDK's error
                // message does not reach script.
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onPaymentFailed");
            }
        });
    }

    /**
     * Unlike the role and order parsers, each key is checked with has(), so absent keys are
     * skipped one by one; for example {"adUnitId":"a1"} sets only the unit id. A present adType
     * that is not an int, or malformed JSON, stops parsing silently.
     */
    private static RewardVideoInfo convertJson2RewardVideoInfo(String rewardVideoInfoJson) {
        RewardVideoInfo rewardVideoInfo = new RewardVideoInfo();

        try {
            JSONObject json = new JSONObject(rewardVideoInfoJson);
            if (json.has("adUnitId")) {
                rewardVideoInfo.setAdUnitId(json.getString("adUnitId"));
            }

            if (json.has("adType")) {
                rewardVideoInfo.setAdType(json.getInt("adType"));
            }

            if (json.has("adSceneTag")) {
                rewardVideoInfo.setAdSceneTag(json.getString("adSceneTag"));
            }
        } catch (JSONException e) {
        }

        return rewardVideoInfo;
    }

    /**
     * Only the unit id and scene tag go back to script; on JSONException the payload is an empty
     * string.
     */
    private static String convertRewardVideoData2Json(RewardVideoData rewardVideoData) {
        try {
            JSONObject json = new JSONObject();
            json.put("adUnitId", rewardVideoData.getAdUnitId());
            json.put("adSceneTag", rewardVideoData.getAdSceneTag());
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Loading and showing use the same event names, so script cannot tell from an event alone
     * whether it came from loadRewardedAd or showRewardedAd.
     */
    public static void loadRewardedAd(String rewardVideoInfoJson) {
        RewardVideoInfo rewardVideoInfo = convertJson2RewardVideoInfo(rewardVideoInfoJson);
        SDKManager.getInstance().loadRewardedAd(AppActivity.getInstance(), rewardVideoInfo, new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo errorInfo) {
                String errorMsg = errorInfo.getErrorMsg();
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdLoadFailed", errorMsg);
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData rewardVideoData) {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdPlayFinished", SDKSupport.convertRewardVideoData2Json(rewardVideoData));
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo errorInfo) {
                String errorMsg = errorInfo.getErrorMsg();
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdPlayFailed", errorMsg);
            }

            @Override
            public void onRewardedAdSkipped() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdSkipped");
            }
        });
    }

    /**
     * Parses the same ad JSON as loadRewardedAd and asks SDKManager to show the ad; outcomes
     * arrive under the same events.
     */
    public static void showRewardedAd(String rewardVideoInfoJson) {
        RewardVideoInfo rewardVideoInfo = convertJson2RewardVideoInfo(rewardVideoInfoJson);
        SDKManager.getInstance().showRewardedAd(AppActivity.getInstance(), rewardVideoInfo, new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo errorInfo) {
                String errorMsg = errorInfo.getErrorMsg();
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdLoadFailed", errorMsg);
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData rewardVideoData) {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdPlayFinished", SDKSupport.convertRewardVideoData2Json(rewardVideoData));
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo errorInfo) {
                String errorMsg = errorInfo.getErrorMsg();
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdPlayFailed", errorMsg);
            }

            @Override
            public void onRewardedAdSkipped() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onRewardedAdSkipped");
            }
        });
    }

    /**
     * data is passed through unchanged as the extend field. roleInfoJson follows the
     * convertJson2RoleInfo rules.
     */
    public static void reportGameInfo(String roleInfoJson, int gameEventType, String data) {
        RoleInfo roleInfo = convertJson2RoleInfo(roleInfoJson);
        GameInfo gameInfo = new GameInfo();
        // The event type is passed on as given, with no range check.
        gameInfo.setEventType(gameEventType);
        gameInfo.setExtend(data);
        gameInfo.setRoleInfo(roleInfo);
        // Fire and forget: there is no callback and no event back to script.
        SDKManager.getInstance().reportGameInfo(AppActivity.getInstance(), gameInfo);
    }

    /**
     * When the SDK shows its own exit dialog script gets SDK_onShowExitDialog; on exit the SDK is
     * released first, so by the time script sees SDK_onExitGame it is already released.
     */
    public static void exit() {
        SDKManager.getInstance().exit(AppActivity.getInstance(), new ExitCallback() {
            @Override
            public void onShowExitDialog() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onShowExitDialog");
            }

            @Override
            public void onExitGame() {
                SDKManager.getInstance().releaseSDK(AppActivity.getInstance());
                JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onExitGame");
            }
        });
    }

    /**
     * Releases directly without the exit flow; exit() performs the same release on its own.
     */
    public static void releaseSDK() {
        SDKManager.getInstance().releaseSDK(AppActivity.getInstance());
    }

    public static boolean isSwitchAccountSupported() {
        return SDKManager.getInstance().isSwitchAccountSupported(AppActivity.getInstance());
    }

    public static void logout() {
        // Logs out only when SDKManager reports account switching as supported; otherwise nothing
        // happens and no event is sent.
        if (SDKManager.getInstance().isSwitchAccountSupported(AppActivity.getInstance())) {
            SDKManager.getInstance().logout(AppActivity.getInstance());
        }

    }

    /**
     * Getters from here on pass SDKManager's values straight through with no caching or
     * conversion.
     */
    public static String getAppId() {
        return SDKManager.getInstance().getAppId();
    }

    public static String getSdkUniqueId() {
        return SDKManager.getInstance().getSdkUniqueId();
    }

    public static String getOAID() {
        return SDKManager.getInstance().getOAID();
    }

    public static String getAreaId() {
        return SDKManager.getInstance().getAreaId();
    }

    public static String getChannelId() {
        return SDKManager.getInstance().getChannelId();
    }

    public static void enterUserCenter(String roleInfoJson) {
        // Role JSON is parsed leniently, so a role missing later fields still opens the user
        // center.
        RoleInfo roleInfo = convertJson2RoleInfo(roleInfoJson);
        SDKManager.getInstance().enterUserCenter(AppActivity.getInstance(), roleInfo);
    }

    public static boolean isUserCenterSupported() {
        return SDKManager.getInstance().isUserCenterSupported(AppActivity.getInstance());
    }

    /**
     * Serializes seven fields, sc, extc, biz and did among them, under those same names, or
     * returns an empty string on JSONException.
     */
    public static String convertDataInfo2Json(DataInfo dataInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", dataInfo.getAppId());
            json.put("channelId", dataInfo.getChannelId());
            json.put("sc", dataInfo.getSc());
            json.put("extc", dataInfo.getExtc());
            json.put("biz", dataInfo.getBiz());
            json.put("did", dataInfo.getDid());
            json.put("uaPlatType", dataInfo.getUaPlatType());
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getDataInfo() {
        return convertDataInfo2Json(SDKManager.getInstance().getDataInfo());
    }

    /**
     * Sends a custom event named checkpoint; for example ("login", "start", true) sends
     * step=login, desc=start, is_first="1" and logtype=_GAMES_.
     */
    public static void reportClientCheckPoint(String step, String desc, boolean isFirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("step", step);
        params.put("desc", desc);
        params.put("is_first", isFirst ? "1" : "0");
        params.put("logtype", "_GAMES_");
        SDKManager.getInstance().reportBDCustomEvent(AppActivity.getInstance(), "checkpoint", params);
    }

    /**
     * Lifecycle forwarders from here on pass the host activity's callback straight to SDKManager
     * and should be called from the matching activity method.
     */
    public static void onCreate(Context activity) {
        SDKManager.getInstance().onCreate(activity);
    }

    public static void onStart(Context activity) {
        SDKManager.getInstance().onStart(activity);
    }

    public static void onRestart(Context activity) {
        SDKManager.getInstance().onRestart(activity);
    }

    public static void onResume(Context activity) {
        SDKManager.getInstance().onResume(activity);
    }

    public static void onPause(Context activity) {
        SDKManager.getInstance().onPause(activity);
    }

    public static void onStop(Context activity) {
        SDKManager.getInstance().onStop(activity);
    }

    public static void onDestroy(Context activity) {
        SDKManager.getInstance().onDestroy(activity);
    }

    public static void onNewIntent(Context activity, Intent intent) {
        SDKManager.getInstance().onNewIntent(activity, intent);
        // Script is told once SDKManager.onNewIntent has returned, so it can act after the SDK has
        // seen the new intent.
        JsbBridgeWrapper.getInstance().dispatchEventToScript("SDK_onNewIntentCompleted");
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        SDKManager.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request and result codes are passed on unchanged, including those of requests the SDK
        // did not start.
        SDKManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SDKManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onBackPressed(Activity activity) {
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
