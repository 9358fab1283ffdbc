/*
 * Exit choice given to the game; SDKManager.exit calls onShowExitDialog unconditionally.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 退出回调：SDK 没有自己的退出框时请游戏弹出（onShowExitDialog），否则直接退出（onExitGame）。
 */
public interface ExitCallback {

    void onShowExitDialog();

    void onExitGame();
}
