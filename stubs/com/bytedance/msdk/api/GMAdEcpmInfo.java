// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api;

/**
 * The price of a shown ad; preEcpm is in fen per thousand shows.
 */
public class GMAdEcpmInfo {

    private final String mPreEcpm;

    public GMAdEcpmInfo(String preEcpm) {
        mPreEcpm = preEcpm;
    }

    public String getPreEcpm() {
        return mPreEcpm;
    }
}
