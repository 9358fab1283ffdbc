/*
 * Legacy login callback; SDKManager.login wraps it in a LoginCallbackV2 adapter that forwards each
 * event and maps onLoginFailed to onLoinFailed.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 登录回调（旧版，失败回调名为 onLoinFailed）
 */
public interface LoginCallback {

    void onLoginSuccess(UserData userData);

    void onLogout();

    void onLoinFailed(ErrorInfo errorInfo);

    void onSwitchAccountSuccess(UserData userData);

    void onLoginCancel();
}
