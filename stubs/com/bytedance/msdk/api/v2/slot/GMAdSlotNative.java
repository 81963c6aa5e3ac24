// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

/**
 * A native ads request; the stand-in keeps how many ads it asks for.
 */
public class GMAdSlotNative {

    private int mAdCount = 1;

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {

        private final GMAdSlotNative mSlot = new GMAdSlotNative();

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) {
            return this;
        }

        /**
         * Style and image size are ignored here; the real SDK uses them to pick template or
         * self-drawn ads and size their images.
         */
        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotNative build() {
            return mSlot;
        }
    }
}
