// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.reward;

public class RewardItem {

    private final String mRewardName;

    public RewardItem(String rewardName) {
        mRewardName = rewardName;
    }

    public String getRewardName() {
        return mRewardName;
    }
}
