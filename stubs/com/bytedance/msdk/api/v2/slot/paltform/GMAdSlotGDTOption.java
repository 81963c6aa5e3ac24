// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

/**
 * Options for the GDT network; the stand-in serves no GDT ads, so none of them acts.
 */
public class GMAdSlotGDTOption {

    public static class Builder {

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams logoParams) {
            return this;
        }

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
