/*
 * Exit outcomes that SuperPlatform.logout relays from the SDK exit callback.
 */
package cn.mibetia.supersdk.open;

/**
 * 退出回调：SDK没有退出框时由游戏弹出自己的退出框，否则直接退出
 */
public interface SuperLogoutListener {

    void onGamePopExitDialog();

    void onGameExit();
}
