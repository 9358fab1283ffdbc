/*
 * Login event sink that SDKManager stores once login passes its init check, and reuses later for
 * switchAccount and logout events.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 登录回调：登录、取消、失败、登出和切换帐号都经由这一个回调。
 */
public interface LoginCallbackV2 {

    void onLoginSuccess(UserData userData);

    void onLoginCancel();

    void onLoginFailed(ErrorInfo errorInfo);

    void onLogout();

    void onSwitchAccountSuccess(UserData userData);
}
