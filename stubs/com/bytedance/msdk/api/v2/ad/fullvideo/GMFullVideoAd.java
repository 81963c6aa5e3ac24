// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.FullScreenAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends FullScreenAd {

    private GMFullVideoAdListener mListener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        load(callback::onFullVideoAdLoad, callback::onFullVideoCached, callback::onFullVideoLoadFail);
    }

    public void showFullAd(Activity activity) {
        show(activity, "Video", 0xFF1565C0);
    }

    @Override
    protected void onShow() {
        mListener.onFullVideoAdShow();
    }

    @Override
    protected void onShowFail(AdError error) {
        mListener.onFullVideoAdShowFail(error);
    }

    @Override
    protected void onClick() {
        mListener.onFullVideoAdClick();
    }

    @Override
    protected void onClose() {
        // This stub reports completion only from the close button, just before closing; the real
        // ad reports it when playback reaches its end.
        mListener.onVideoComplete();
        mListener.onFullVideoAdClosed();
    }

    @Override
    protected void onVideoError() {
        mListener.onVideoError();
    }
}
