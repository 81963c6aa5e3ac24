// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.Map;

/**
 * A reward video request; the stand-in keeps the reward's name, which its reward carries.
 */
public class GMAdSlotRewardVideo {

    private String mRewardName;

    public String getRewardName() {
        return mRewardName;
    }

    public static class Builder {

        private final GMAdSlotRewardVideo mSlot = new GMAdSlotRewardVideo();

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            return this;
        }

        /**
         * The reward amount is dropped in this stub, though the real SDK reports it in the reward
         * item given on verification.
         */
        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return mSlot;
        }
    }
}
