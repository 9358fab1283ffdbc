/*
 * Turns the game's simple requests into SDKManager calls. pay and collectData build OrderInfo,
 * RoleInfo and GameInfo from the game's beans, and the game's listeners are wrapped in SDK
 * callback adapters. Two pieces of state are shared. The activity saved by onCreate serves
 * onActivityResult and onWindowFocusChanged, so onCreate must come first or those pass null.
 * roleInfo is replaced by each collectData and handed to the user center by enterPlatform.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import cn.mibetia.supersdk.openapi.ErrorInfo;
import cn.mibetia.supersdk.openapi.ExitCallback;
import cn.mibetia.supersdk.openapi.GameInfo;
import cn.mibetia.supersdk.openapi.OrderInfo;
import cn.mibetia.supersdk.openapi.PaymentCallbackV2;
import cn.mibetia.supersdk.openapi.RewardCheckCallback;
import cn.mibetia.supersdk.openapi.RoleInfo;
import cn.mibetia.supersdk.openapi.SDKManager;

/**
 * 游戏调用的平台接口（单例），是 SDKManager 之上的一层。onCreate 传入的 Activity 会被保留，供不带
 * Activity 参数的调用使用。
 */
public class SuperPlatform {

    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static SuperPlatform instance;
    /**
     * Set only by onCreate; used by the two callbacks that take no activity parameter.
     */
    private Activity activity;
    // 最近一次上报的角色，进入用户中心时展示
    private RoleInfo roleInfo = new RoleInfo();

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private SuperPlatform() {
    }

    public static SuperPlatform getInstance() {
        if (null == instance) {
            instance = new SuperPlatform();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        SDKManager.getInstance().onCreate(activity);
    }

    /**
     * 价格作为金额，区服id作为角色所在区服，自定义信息作为透传参数。
     */
    public void pay(Activity activity, PayInfo payInfo, final SuperPayListener listener) {
        // This role gets only the server id, not the role kept by collectData, so the order
        // carries no role id or name.
        RoleInfo role = new RoleInfo();
        role.setServerId(payInfo.getServerId());
        OrderInfo orderInfo = new OrderInfo();
        // Price goes as its decimal string, so 6 becomes "6".
        orderInfo.setAmount(String.valueOf(payInfo.getPrice()));
        orderInfo.setProductName(payInfo.getProductName());
        orderInfo.setProductCount(payInfo.getProductNumber());
        orderInfo.setExtend(payInfo.getCutsomInfo());
        orderInfo.setRoleInfo(role);
        SDKManager.getInstance().pay(activity, orderInfo, new PaymentCallbackV2() {
            @Override
            public void onPaymentCompleted() {
                listener.onComplete();
            }

            @Override
            public void onPaymentCanceled() {
                listener.onCancel();
            }

            @Override
            public void onPaymentFailed(ErrorInfo errorInfo) {
                // Only the error message reaches the game's listener.
                listener.onFail(errorInfo.getErrorMsg());
            }
        });
    }

    /**
     * 角色事件上报：事件类型、角色信息，附加数据以 JSON 放在扩展字段。
     */
    public void collectData(Activity activity, CollectInfo info) {
        // Built from the report and saved in roleInfo before reportGameInfo runs, so a later
        // enterPlatform uses this role even if that call throws.
        RoleInfo role = new RoleInfo();
        role.setServerId(info.getServerId());
        role.setServerName(info.getServerName());
        role.setRoleId(info.getRoleId());
        role.setRoleName(info.getRoleName());
        // Role level goes as its decimal string, so 10 becomes "10".
        role.setRoleLevel(String.valueOf(info.getRoleLevel()));
        roleInfo = role;
        GameInfo gameInfo = new GameInfo();
        gameInfo.setEventType(info.getEventType());
        gameInfo.setRoleInfo(role);
        // The extra map becomes a JSON object string, so a map of a to 1 gives {"a":"1"}.
        gameInfo.setExtend(new JSONObject(info.getExtra()).toString());
        SDKManager.getInstance().reportGameInfo(activity, gameInfo);
    }

    public void enterPlatform(Activity activity) {
        // Passes the role from the latest collectData, or the empty RoleInfo set at construction
        // if none was reported.
        SDKManager.getInstance().enterUserCenter(activity, roleInfo);
    }

    public void switchAccount(Activity activity) {
        SDKManager.getInstance().switchAccount(activity);
    }

    /**
     * SDK 没有自己的退出框，由游戏弹出退出框。
     */
    public void logout(Activity activity, final SuperLogoutListener listener) {
        // Each SDK exit outcome maps to one listener method: a request to show an exit dialog to
        // onGamePopExitDialog, and exiting to onGameExit.
        SDKManager.getInstance().exit(activity, new ExitCallback() {
            @Override
            public void onShowExitDialog() {
                listener.onGamePopExitDialog();
            }

            @Override
            public void onExitGame() {
                listener.onGameExit();
            }
        });
    }

    public void exit(Activity activity) {
        // Only releases the SDK; the activity is not finished here.
        SDKManager.getInstance().releaseSDK(activity);
    }

    public void checkBindReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
        SDKManager.getInstance().checkBindReward(activity, roleId, serverId, toRewardCallback(listener));
    }

    public void checkAuthReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
        SDKManager.getInstance().checkAuthReward(activity, roleId, serverId, toRewardCallback(listener));
    }

    /**
     * Shared by both reward checks: completion passes status code and message through unchanged,
     * failure passes only the error message.
     */
    private RewardCheckCallback toRewardCallback(final SuperRewardListener listener) {
        return new RewardCheckCallback() {
            @Override
            public void onCompleted(String statusCode, String message) {
                listener.onCompleted(statusCode, message);
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                listener.onFail(errorInfo.getErrorMsg());
            }
        };
    }

    public String getSdkUUID() {
        return SDKManager.getInstance().getSdkUniqueId();
    }

    /**
     * The activity argument is ignored; the value comes from SDKManager alone.
     */
    public String getOAID(Activity activity) {
        return SDKManager.getInstance().getOAID();
    }

    /**
     * As in getOAID, the activity argument is not used.
     */
    public String getAppId(Activity activity) {
        return SDKManager.getInstance().getAppId();
    }

    public String getTpUid() {
        return SDKManager.getInstance().getTpUid();
    }

    /**
     * Each lifecycle method passes the caller's activity straight through to the SDKManager method
     * of the same name.
     */
    public void onStart(Activity activity) {
        SDKManager.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        SDKManager.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        SDKManager.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        SDKManager.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        SDKManager.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        SDKManager.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        SDKManager.getInstance().onNewIntent(activity, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes no activity parameter, so it uses the one saved by onCreate.
        SDKManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SDKManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Same as onActivityResult: relies on the activity from onCreate.
        SDKManager.getInstance().onWindowFocusChanged(activity, hasFocus);
    }
}
