/*
 * Reward check result; checkReward sends status "0" with the platform's text, or a not-logged-in
 * error.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 绑定有奖 / 认证奖励的检查回调。onCompleted 只表示客户端流程结束，奖励结果以服务端通知为准。
 */
public interface RewardCheckCallback {

    void onCompleted(String statusCode, String message);

    void onFailed(ErrorInfo errorInfo);
}
