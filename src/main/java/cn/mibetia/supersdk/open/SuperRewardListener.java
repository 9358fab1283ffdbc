/*
 * Callback contract: a completion reports a status code and message, and a failure reports a plain
 * text message.
 */
package cn.mibetia.supersdk.open;

/**
 * 绑定有奖、认证奖励回调
 */
public interface SuperRewardListener {

    void onCompleted(String strStatusCode, String strMessage);

    void onFail(String msg);
}
