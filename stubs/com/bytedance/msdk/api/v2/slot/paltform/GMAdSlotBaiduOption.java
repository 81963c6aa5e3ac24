// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.slot.paltform;

/**
 * Options for the Baidu network; the stand-in serves no Baidu ads.
 */
public class GMAdSlotBaiduOption {

    public static class Builder {

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
