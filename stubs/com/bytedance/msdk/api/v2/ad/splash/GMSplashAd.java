// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * A load waits for the SDK's settings, at most the request's time-out. A shown splash has a skip
 * button and dismisses itself after its countdown.
 */
public class GMSplashAd extends StandInAd {

    private static final int COUNTDOWN_MS = 5000;

    private final Activity mActivity;
    private GMSplashAdListener mListener;
    private boolean mWaiting;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        mActivity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    /**
     * The network request info is ignored in this stub; in the real SDK it names a fallback
     * network used while the SDK's settings are not yet loaded.
     */
    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        Runnable answer = () -> answerLoad(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
        if (GMMediationAdSdk.configLoadSuccess()) {
            answer.run();
            return;
        }
        mWaiting = true;
        GMMediationAdSdk.registerConfigCallback(() -> {
            if (mWaiting) {
                mWaiting = false;
                answer.run();
            }
        });
        mMain.postDelayed(() -> {
            if (mWaiting) {
                mWaiting = false;
                callback.onAdLoadTimeout();
            }
        }, adSlot.getTimeOut());
    }

    public void showAd(ViewGroup container) {
        AdError error = showError(mActivity);
        if (error != null) {
            mListener.onAdShowFail(error);
            return;
        }
        container.addView(adView("Splash", 0xFFE65100, mListener::onAdShow, mListener::onAdClicked, "Skip", () -> {
            destroy();
            mListener.onAdSkip();
        }));
        mMain.postDelayed(() -> {
            destroy();
            mListener.onAdDismiss();
        }, COUNTDOWN_MS);
    }

    @Override
    public void destroy() {
        mWaiting = false;
        super.destroy();
    }
}
