/*
 * Result handed to RewardVideoListener.onPlayFinished. It holds the ad key, reward name, amount
 * and validity flag, all set once in the constructor; there are no setters.
 */
package com.elnodex.open;

/**
 * 广告结果回调数据
 */
@SuppressWarnings("unused")
public class RewardVideoResult {
    private String key;
    private String rewardName;
    private int rewardAmount;
    private boolean rewardVerify;

    /**
     * 广告结果回调数据
     *
     * @param key          获得播放奖励的广告位id
     * @param rewardName   奖励的名称
     * @param rewardAmount 奖励的数量
     * @param rewardVerify 该广告提供的奖励是否有效
     */
    public RewardVideoResult(String key, String rewardName, int rewardAmount, boolean rewardVerify) {
        this.key = key;
        // XCCore passes the serving ad network's name here rather than a reward title, and a fixed
        // 0 for the amount.
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.rewardVerify = rewardVerify;
    }

    /**
     * 广告的KEY
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * 奖励的名称
     *
     * @return rewardName
     */
    public String getRewardName() {
        return rewardName;
    }

    /**
     * 奖励的数量
     *
     * @return rewardAmount
     */
    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * 该广告提供的奖励是否有效
     *
     * @return rewardVerify
     */
    public boolean isRewardVerify() {
        return rewardVerify;
    }

    @Override
    public String toString() {
        // The text labels the class as AdResult and the key as codeId.
        return "AdResult{" +
                "codeId='" + key + '\'' +
                ", rewardName='" + rewardName + '\'' +
                ", rewardAmount=" + rewardAmount +
                ", rewardVerify=" + rewardVerify +
                '}';
    }
}
