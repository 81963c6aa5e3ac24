// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads as many native ads as the request asks for.
 */
public class GMUnifiedNativeAd extends StandInAd {

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        answerLoad(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 1; i <= adSlot.getAdCount(); i++) {
                ads.add(new GMNativeAd("Ad " + i + " of " + mAdUnitId));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}
