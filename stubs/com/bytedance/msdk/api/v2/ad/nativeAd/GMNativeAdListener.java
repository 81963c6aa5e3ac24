// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {

    void onAdShow();

    void onAdClick();
}
