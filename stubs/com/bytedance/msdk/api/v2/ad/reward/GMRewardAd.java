// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.FullScreenAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Closing the video completes it and earns the reward that the request names.
 */
public class GMRewardAd extends FullScreenAd {

    private GMRewardedAdListener mListener;
    private String mRewardName;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        mRewardName = adSlot.getRewardName();
        load(callback::onRewardVideoAdLoad, callback::onRewardVideoCached, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity) {
        show(activity, "Reward video", 0xFF2E7D32);
    }

    @Override
    protected void onShow() {
        mListener.onRewardedAdShow();
    }

    @Override
    protected void onShowFail(AdError error) {
        mListener.onRewardedAdShowFail(error);
    }

    @Override
    protected void onClick() {
        mListener.onRewardClick();
    }

    /**
     * This stub completes the video and grants the reward only when Close is pressed, unlike the
     * real SDK, where the video completes as it plays, before closing.
     */
    @Override
    protected void onClose() {
        mListener.onVideoComplete();
        mListener.onRewardVerify(new RewardItem(mRewardName));
        mListener.onRewardedAdClosed();
    }

    @Override
    protected void onVideoError() {
        mListener.onVideoError();
    }
}
