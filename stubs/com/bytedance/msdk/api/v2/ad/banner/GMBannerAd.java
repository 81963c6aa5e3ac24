// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * A loaded banner is a plain view that reports its show once it is put on screen.
 */
public class GMBannerAd extends StandInAd {

    private GMBannerAdListener mListener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        answerLoad(() -> {
            adView("Banner", 0xFF6A1B9A, mListener::onAdShow, mListener::onAdClicked, null, null);
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return mShownView;
    }
}
