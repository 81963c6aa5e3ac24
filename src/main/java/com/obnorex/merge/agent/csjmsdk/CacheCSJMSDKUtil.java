/*
 * Adapts one mediation ad SDK to the CacheAdUtil contract for full-screen (interstitial), rewarded
 * video, banner, splash and native message ads. Each cache call stores its code id and ad sid in
 * fields, then loads at once if the SDK's mediation config is ready, or registers a per-format
 * config callback that loads later. Load callbacks set readiness state (the loadSuccess flag or
 * the mAds queue) and report fill or retry to AgentBridge. Show calls consume that state and route
 * SDK events to the game's callbacks, AgentBridge and the AdOperateManager counters. Position name
 * and ad sid live in fields shared by all formats, so counters record whatever the latest cache or
 * show call wrote.
 */
package com.obnorex.merge.agent.csjmsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.minigame.lib_csjmsdk.R;
import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.SdkManager;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.agent.csjmsdk.activity.SplashActivity;
import com.obnorex.merge.agent.csjmsdk.util.GMAdManagerHolder;
import com.obnorex.merge.agent.csjmsdk.util.UIUtils;
import com.obnorex.merge.manager.AdOperateManager;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CacheCSJMSDKUtil implements CacheAdUtil {
    /**
     * Current full-screen ad. It is replaced on every loadTTFullVideoAd, so the show listener's
     * getShowEcpm and the readiness checks always read the newest instance.
     */
    GMFullVideoAd mTTFullVideoAd;
    /**
     * Ad sid written by every cache call, and by showBanner and showSplash, whatever the format.
     * All request, fill, show and click counters read it at the moment they fire.
     */
    private String mAdSid;
    /**
     * Readiness flag. The full-screen and rewarded cached callbacks both set it true, both
     * load-fail callbacks set it false, and both show methods clear it just before showing, so one
     * show consumes one cached ad.
     */
    boolean loadSuccess;
    private String mFullVideoCodeId;
    /**
     * Placement name from the latest show call of any format. Listeners read it when their event
     * fires, for counters and for the reward callback.
     */
    private String mPositionName;
    private String mRewardCodeId;
    /**
     * Read and written only through getTryCache and setTryCache at the end of the class.
     */
    private boolean mTryCache;
    private boolean mTryShow;
    GMRewardAd mttRewardAd;
    private GMBannerAd mTTBannerViewAd;
    FrameLayout mBannerContainer;
    ViewGroup mGameView;
    private String mBannerCodeId;
    private String mMessageCodeId;
    FrameLayout mMessageContainer;
    /**
     * Native loader created anew on each loadListAd.
     */
    private GMUnifiedNativeAd mTTAdNative;
    /**
     * Queue of loaded native ads. loadListAd replaces it with a fresh list on each non-empty load,
     * and showMessageAd takes ads from index 0.
     */
    List<GMNativeAd> mAds;

    /**
     * Horizontal offset from the last showMessageAd, added to the centred left margin of the
     * message view.
     */
    int messageViewX;
    int messageViewY;
    /**
     * Game callback for the message ad. The dislike click handler and mGMNativeAdListener both
     * read it at event time, so showMessageAd stores it before any view is bound.
     */
    MessageCallback messageCallback;
    private InterstitialCallback interstitialCallback;
    private RewardVideoCallback rewardCallback;

    /**
     * Static so setCSJAppIdPlacementId can fill it before any instance shows a splash. showSplash
     * forwards it as an intent extra, and it is null if the setter was never called.
     */
    static String mCsjAppId;

    static String mCsjPlacementId;

    @Override
    public void init(JSONObject param) {
        // optString returns an empty string when appId is absent, and that value is still passed
        // to the holder's init.
        String csjAppId = param.optString("appId");
        GMAdManagerHolder.init(SdkInfo.getActivity(), csjAppId);
    }

    /**
     * Deferred loader for the full-screen format. It is registered only when the mediation config
     * is not yet available, and it starts the load once the SDK calls configLoad.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogInfo.info("load ad 在config 回调中加载广告");
            loadTTFullVideoAd();
        }
    };

    private void loadAdWithCallback() {
        // Load now if the SDK already holds its mediation config. Otherwise register
        // mSettingConfigCallback, so configLoad runs the same loadTTFullVideoAd later.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogInfo.info("load ad 当前config配置存在，直接加载广告");
            loadTTFullVideoAd();
        } else {
            LogInfo.info("load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    @Override
    public void cacheInterstitialAd(JSONObject param) {
        // Without a completed holder init, the request is dropped. No field changes and nothing is
        // reported to AgentBridge.
        if (!GMAdManagerHolder.hasInit()) {
            return;
        }
        // Kept in fields because the load may run later from the config callback, which takes no
        // parameters.
        mFullVideoCodeId = param.optString("codeId");
        mAdSid = param.optString("adSid");
        loadAdWithCallback();
    }

    public void loadTTFullVideoAd() {
        // Every call builds a new ad object and drops the reference to the earlier one. The
        // listener is attached before loadAd so no event is missed.
        mTTFullVideoAd = new GMFullVideoAd(SdkInfo.getActivity(), mFullVideoCodeId);
        mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                LogInfo.info("广告展示");
                AdOperateManager.getInstance().countShow(mPositionName, mAdSid);
                // The ecpm sent to AgentBridge and the game starts at 0. It is replaced only when
                // the SDK supplies a non-empty preEcpm string, which is parsed and divided by 100.
                // For example, "1500" becomes 15.0.
                GMAdEcpmInfo ecpmInfo = mTTFullVideoAd.getShowEcpm();
                double ecpm = 0;
                if (ecpmInfo != null) {
                    String preEcpm = ecpmInfo.getPreEcpm();
                    if (!TextUtils.isEmpty(preEcpm)) {
                        double price = Double.parseDouble(preEcpm);
                        ecpm = price/100;
                    }
                }
                AgentBridge.showAdInterstitial(ecpm);
                if (interstitialCallback != null) {
                    interstitialCallback.onAdShow(ecpm);
                }
            }

            @Override
            public void onFullVideoAdShowFail(@NonNull AdError adError) {
                LogInfo.info("全屏展示失败:" + adError.message);
                // The ad was not shown: the game hears a close and another ad is cached.
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
                AgentBridge.cacheAd();
            }

            @Override
            public void onFullVideoAdClick() {
                LogInfo.info("广告被点击");
                AdOperateManager.getInstance().countClick(mPositionName, mAdSid);
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClicked();
                }
                AgentBridge.clickAdInterstitial();
            }

            @Override
            public void onFullVideoAdClosed() {
                LogInfo.info("广告关闭");
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
                // On close, the game is told first. Then AgentBridge.cacheAd() asks for the next
                // ad, and adClose reports the format name "Interstitial".
                AgentBridge.cacheAd();
                AgentBridge.adClose("Interstitial");
            }

            @Override
            public void onVideoComplete() {
                LogInfo.info("全屏播放完成");
            }

            @Override
            public void onSkippedVideo() {
                LogInfo.info("全屏跳过");
            }

            @Override
            public void onVideoError() {
                LogInfo.info("全屏播放出错");
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }
        });


        // Empty custom data map, built per load, so nothing carries over between requests.
        HashMap<String, String> customData = new HashMap<String, String>();
        // The slot takes its option builders from GMAdOptionUtil and the user id from SdkManager.
        // Orientation, reward name and reward amount are fixed values.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(SdkManager.getWeixinUserId())
                .setOrientation(1)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)
                .setCustomData(customData)
                .build();

        // The result arrives asynchronously. Only onFullVideoCached sets loadSuccess, so
        // onFullVideoAdLoad alone does not make hasInterstitialCache true.
        mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                loadSuccess = false;
                // Failure goes to AgentBridge with this network's tag and the format name. This
                // differs from the no-argument cacheAd used after a close or a failed show.
                AgentBridge.cacheAd("CSJMSDK", "Interstitial");
                LogInfo.info("load fullVideo ad error : " + adError.code + ", " + adError.message);
            }

            @Override
            public void onFullVideoAdLoad() {
                LogInfo.info("load fullVideo ad success !");
            }

            @Override
            public void onFullVideoCached() {
                loadSuccess = true;
                // Fill is counted only when the ad is cached. The retry state for this network and
                // format is then reset through AgentBridge.
                AdOperateManager.getInstance().countFill(mAdSid);
                AgentBridge.resetTryCache("CSJMSDK", "Interstitial");
                LogInfo.info("onFullVideoCached 全屏视频缓存成功");
            }
        });

        // The request is counted after loadAd is issued, using the mAdSid stored by
        // cacheInterstitialAd.
        AdOperateManager.getInstance().countRequest(mAdSid);
    }

    @Override
    public boolean hasInterstitialCache() {
        // All three must hold: the flag from a cached callback, a constructed ad object, and the
        // SDK's own isReady.
        return loadSuccess && mTTFullVideoAd != null && mTTFullVideoAd.isReady();
    }

    @Override
    public void showInterstitial(String positionName, InterstitialCallback intCallback) {
        // Position and callback are stored even when nothing ends up shown, so later listener
        // events use these values.
        mPositionName = positionName;
        interstitialCallback = intCallback;
        // If the ad is not ready, the call returns without showing anything and without any
        // callback to the game.
        if (loadSuccess && mTTFullVideoAd != null && mTTFullVideoAd.isReady()) {
            // Cleared before showFullAd so the same cached ad cannot be shown twice.
            // hasInterstitialCache stays false until another load reaches the cached callback.
            loadSuccess = false;
            mTTFullVideoAd.showFullAd(SdkInfo.getActivity());
        }
    }

    @Override
    public void cacheRewardVideo(JSONObject param) {
        if (!GMAdManagerHolder.hasInit()) {
            return;
        }
        // Same early-return rule as the interstitial path. The code id goes to its own field, but
        // mAdSid is the shared one.
        mRewardCodeId = param.optString("codeId");
        mAdSid = param.optString("adSid");
        loadRewardAdWithCallback();
    }

    /**
     * Deferred loader for the rewarded format, registered only while the mediation config is
     * missing.
     */
    private GMSettingConfigCallback mRewardSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogInfo.info("load reward ad 在config 回调中加载广告");
            loadRewardVideo();
        }
    };

    private void loadRewardAdWithCallback() {
        // Same config gate as the full-screen path, but it registers the rewarded callback field,
        // so each format waits on its own callback object.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogInfo.info("load reward ad 当前config配置存在，直接加载广告");
            loadRewardVideo();
        } else {
            LogInfo.info("load reward ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(mRewardSettingConfigCallback);
        }
    }

    private void loadRewardVideo() {
        // A new rewarded ad per load. Its listener is built and attached before loadAd is called.
        mttRewardAd = new GMRewardAd(SdkInfo.getActivity(), mRewardCodeId);
        GMRewardedAdListener rewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                LogInfo.info( "rewardVideoAd show");
                // Same ecpm rule as the full-screen show: 0 unless preEcpm is non-empty, then the
                // parsed value divided by 100.
                GMAdEcpmInfo ecpmInfo = mttRewardAd.getShowEcpm();
                double ecpm = 0;
                if (ecpmInfo != null) {
                    String preEcpm = ecpmInfo.getPreEcpm();
                    if (!TextUtils.isEmpty(preEcpm)) {
                        double price = Double.parseDouble(preEcpm);
                        ecpm = price/100;
                    }
                }
                AgentBridge.showAdRewardVideo(ecpm);
                if (rewardCallback != null) {
                    rewardCallback.onAdShow(ecpm);
                }
                // Here the show is counted after the game and AgentBridge are notified, the
                // reverse of the full-screen order.
                AdOperateManager.getInstance().countShow(mPositionName, mAdSid);
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError error) {
                LogInfo.info( "rewardVideoAd show fail");
                if (rewardCallback != null) {
                    // The SDK's error message is forwarded with code 0, then another ad is
                    // requested through AgentBridge.
                    rewardCallback.onVideoError(0, error.message);
                }
                AgentBridge.cacheAd();
            }

            @Override
            public void onRewardClick() {
                LogInfo.info( "rewardVideoAd click");
                if (rewardCallback != null) {
                    rewardCallback.onAdClick();
                }
                AdOperateManager.getInstance().countClick(mPositionName, mAdSid);
                AgentBridge.clickAdRewardVideo();
            }

            @Override
            public void onRewardedAdClosed() {
                LogInfo.info( "rewardVideoAd close");
                // Requests the next ad and reports "RVideo" before telling the game the ad closed.
                AgentBridge.cacheAd();
                AgentBridge.adClose("RVideo");
                if (rewardCallback != null) {
                    rewardCallback.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                LogInfo.info( "rewardVideoAd complete");
                if (rewardCallback != null) {
                    rewardCallback.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                LogInfo.info( "rewardVideoAd error");
                if (rewardCallback != null) {
                    // Playback errors pass code 0 and the literal text "null" to the game.
                    rewardCallback.onVideoError(0, "null");
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogInfo.info("onRewardVerify:");
                // The reward reaches the game only if a callback is set. The ecpm is derived again
                // from getShowEcpm with the same preEcpm / 100 rule, so "800" gives 8.0.
                if (rewardCallback != null) {
                    double ecpm = 0;
                    GMAdEcpmInfo ecpmInfo = mttRewardAd.getShowEcpm();
                    if (ecpmInfo != null) {
                        String preEcpm = ecpmInfo.getPreEcpm();
                        if (!TextUtils.isEmpty(preEcpm)) {
                            double price = Double.parseDouble(preEcpm);
                            ecpm = price/100;
                        }
                    }
                    // The reward name comes from the SDK's RewardItem, not from the name set on
                    // the slot.
                    rewardCallback.onReward(mPositionName, rewardItem.getRewardName(), ecpm);
                }
            }

            @Override
            public void onSkippedVideo() {
                LogInfo.info( "rewardVideoAd has onSkippedVideo");
            }
        };
        mttRewardAd.setRewardAdListener(rewardedAdListener);

        HashMap<String, String> customData = new HashMap<String, String>();
        // Requests the video muted at volume 0, with the same fixed reward and orientation values
        // as the full-screen slot.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(SdkManager.getWeixinUserId())//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .build();

        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // loadSuccess is the same flag the full-screen checks read, so this failure sets
                // it false for both formats.
                loadSuccess = false;
                AgentBridge.cacheAd("CSJMSDK", "RVideo");
                LogInfo.info("load RewardVideo ad error : " + adError.code + ", " + adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                LogInfo.info("load RewardVideo ad success !");
            }

            @Override
            public void onRewardVideoCached() {
                // Sets the shared flag, counts fill with the current mAdSid, and resets the
                // rewarded retry state.
                loadSuccess = true;
                AdOperateManager.getInstance().countFill(mAdSid);
                AgentBridge.resetTryCache("CSJMSDK", "RVideo");
                LogInfo.info("onRewardVideoCached 激励视频缓存成功");
            }
        });

        AdOperateManager.getInstance().countRequest(mAdSid);
    }

    @Override
    public boolean hasRewardVideoCache() {
        // Same three checks as hasInterstitialCache, applied to the rewarded ad.
        return loadSuccess && mttRewardAd != null && mttRewardAd.isReady();
    }

    @Override
    public void showRewardVideo(String positionName, RewardVideoCallback callback) {
        mPositionName = positionName;
        rewardCallback = callback;
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            // Cleared before showRewardAd so a second call cannot show the same ad. The listener
            // events then use the position and callback stored just above.
            loadSuccess = false;
            mttRewardAd.showRewardAd(SdkInfo.getActivity());
        }
    }

    @Override
    public void showBanner(JSONObject param, ViewGroup gameView, FrameLayout bannerContainer) {
        // Banners have no separate cache step. A show reads its settings and loads at once,
        // keeping the container and game view for the load callbacks.
        mBannerCodeId = param.optString("codeId");
        mPositionName = param.optString("positionName");
        mAdSid = param.optString("adSid");
        mGameView = gameView;
        mBannerContainer = bannerContainer;
        loadBannerAdWithCallback();
    }

    @Override
    public void cacheBanner(JSONObject param) {
        // Banners load only from showBanner, so this does nothing.
        return;
    }

    private void loadBannerAdWithCallback() {
        // Config gate for banners, using mBannerSettingConfigCallback when the config is not yet
        // loaded.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogInfo.info("load banner ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            LogInfo.info("load banner ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(mBannerSettingConfigCallback);
        }
    }

    /**
     * Deferred banner loader. It reuses the code id, container and game view stored by the
     * showBanner that registered it.
     */
    private GMSettingConfigCallback mBannerSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogInfo.info("load banner ad 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    private void loadBannerAd() {
        // Unlike the other formats, the banner request is counted before the ad object is created.
        AdOperateManager.getInstance().countRequest(mAdSid);
        mTTBannerViewAd = new GMBannerAd(SdkInfo.getActivity(), mBannerCodeId);
        // The listener is the shared ttAdBannerListener field, so show and click counts use the
        // current position and sid.
        mTTBannerViewAd.setAdBannerListener(ttAdBannerListener);

        // Banner size code 6 and an image size of 320 by 50 are fixed values. The close button is
        // allowed.
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 50)
                .setAllowShowCloseBtn(true)//显示关闭按钮
                .build();
        mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                AdOperateManager.getInstance().countFill(mAdSid);
                // Resets the banner state through the try-show path rather than try-cache,
                // matching banners loading on show.
                AgentBridge.resetTryShow("CSJMSDK", "Banner");
                //广告加载成功，将横幅view添加到布局中
                mBannerContainer.removeAllViews();
                // Re-checked because destroyBanner sets the field to null, which can happen before
                // this callback arrives.
                if (mTTBannerViewAd != null) {
                    //获取横幅广告view
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        //将banner view 添加到指定布局中
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Centred in the container at its own wrapped size.
                        layoutParams.gravity = Gravity.CENTER;
                        bannerView.setLayoutParams(layoutParams);
                        mBannerContainer.addView(bannerView);
                    }
                }
                LogInfo.info("banner load success ");
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                //广告加载失败回调
                LogInfo.info("load banner ad error : " + adError.code + ", " + adError.message);
                // On failure the container is emptied, and the request is handed back to
                // AgentBridge.showBanner with the stored position and game view.
                mBannerContainer.removeAllViews();
                AgentBridge.showBanner(mPositionName, mGameView);
            }
        });
    }

    /**
     * One listener shared by every banner this instance loads. Only clicks and shows reach the
     * counters; the other events just log.
     */
    GMBannerAdListener ttAdBannerListener = new GMBannerAdListener() {
        @Override
        public void onAdClicked() {
            //广告被点击
            LogInfo.info("banner onAdClicked");
            AdOperateManager.getInstance().countClick(mPositionName, mAdSid);
        }

        @Override
        public void onAdShow() {
            LogInfo.info("banner onAdShow");
            AdOperateManager.getInstance().countShow(mPositionName, mAdSid);
        }

        @Override
        public void onAdShowFail(@NonNull AdError adError) {
            LogInfo.info("banner onAdShowFail:" + adError.message);
        }

        @Override
        public void onAdOpened() {
            //广告打开浮层
            LogInfo.info("banner onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            //广告离开应用
            LogInfo.info("banner onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            //广告关闭
            LogInfo.info("banner onAdClosed");
        }
    };

    @Override
    public boolean hasBannerCache() {
        // Always true because a banner is loaded when it is shown rather than in advance.
        return true;
    }

    @Override
    public void destroyBanner() {
        // A second call finds the field null and does nothing. Nulling it also makes a late
        // onAdLoaded skip adding a view.
        if (null != mTTBannerViewAd) {
            mTTBannerViewAd.destroy();//调用destroy()方法释放
            mTTBannerViewAd = null;
        }
    }

    /**
     * Must run before showSplash for the splash activity to receive non-null ids. The values are
     * static and shared by every instance.
     */
    public static void setCSJAppIdPlacementId(String appId, String placementId) {
        mCsjAppId = appId;
        mCsjPlacementId = placementId;
    }

    @Override
    public void showSplash(JSONObject param) {
        // The splash is shown by a separate activity. The request is counted here, and the code
        // id, position, sid and both static ids travel as intent extras.
        String csjCodeId = param.optString("codeId");
        mPositionName = param.optString("positionName");
        mAdSid = param.optString("adSid");
        AdOperateManager.getInstance().countRequest(mAdSid);
        Intent intent = new Intent(SdkInfo.getActivity(), SplashActivity.class);
        intent.putExtra("pos_id", csjCodeId);
        intent.putExtra("positionName", mPositionName);
        intent.putExtra("adSid", mAdSid);
        intent.putExtra("csjAppId", mCsjAppId);
        intent.putExtra("csjPlacementId", mCsjPlacementId);
        SdkInfo.getActivity().startActivity(intent);
    }

    @Override
    public void cacheMessageAd(JSONObject param) {
        // Same early-return rule as the other cache methods. Nothing is loaded or reported before
        // the holder has been initialised.
        if (!GMAdManagerHolder.hasInit()) {
            return;
        }
        mMessageCodeId = param.optString("codeId");
        mAdSid = param.optString("adSid");
        loadListAdWithCallback();
    }

    /**
     * Holds the views of one inflated native layout. Subclasses add the image or media view for
     * their layout, and bindData picks the extra click targets by subclass.
     */
    private static class AdViewHolder {
        GMViewBinder viewBinder;
        TextView mTitle;
        TextView mDescription;
        TextView mSource;
        ImageView mIcon;
        ImageView mDislike;
        Button mCreativeButton;
        RelativeLayout mLogo;
    }

    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;
    }

    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView;
    }

    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
    }

    private static class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

    /**
     * Deferred loader for message ads, registered only while the mediation config is missing.
     */
    private GMSettingConfigCallback mMessageSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogInfo.info("load message ad 在config 回调中加载广告");
            loadListAd();
        }
    };

    private void loadListAdWithCallback() {
        // Same gate pattern: load now when the config exists, otherwise wait on
        // mMessageSettingConfigCallback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogInfo.info("load ad 当前config配置存在，直接加载广告");
            loadListAd();
        } else {
            LogInfo.info("load ad 当前config配置不存在，正在请求config配置....");

            GMMediationAdSdk.registerConfigCallback(mMessageSettingConfigCallback);
        }
    }

    private void loadListAd() {
        // Each load creates a new native loader and builds a slot that asks for three ads.
        mTTAdNative = new GMUnifiedNativeAd(SdkInfo.getActivity(), mMessageCodeId);
        //广点通广告logo放在右上角
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(SdkInfo.getActivity().getApplicationContext(), 40),
                UIUtils.dip2px(SdkInfo.getActivity().getApplicationContext(), 13), Gravity.RIGHT | Gravity.TOP);
        // Logo params are 40 by 13 dp converted to pixels and pinned top-right. They are handed to
        // the GDT option builder before its build call.
        GMAdSlotGDTOption.Builder gdtOptionBuilder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(layoutParams);

        // Image width is the screen width in dp, truncated to int, with a fixed height of 340.
        // Style type 2 is a fixed value.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOptionBuilder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(2)
                .setImageAdSize((int) UIUtils.getScreenWidthDp(SdkInfo.getActivity().getApplicationContext()), 340)
                .setAdCount(3)
                .build();
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty result returns early without counting fill or calling
                // AgentBridge, and any earlier mAds list stays in place.
                if (ads == null || ads.isEmpty()) {
                    LogInfo.info("on FeedAdLoaded: ad is null!");
                    return;
                }

                LogInfo.info("onFeedAdLoad:" + ads.size());
                // A new list replaces any ads still queued from an earlier load.
                mAds = new ArrayList<>();
                for (GMNativeAd ad : ads) {
                    mAds.add(ad);
                }
                AdOperateManager.getInstance().countFill(mAdSid);
                AgentBridge.resetTryCache("CSJMSDK", "Msg");
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogInfo.info("load feed ad error : " + adError.code + ", " + adError.message);
                // Failure is reported with this network's tag and the "Msg" format.
                AgentBridge.cacheAd("CSJMSDK", "Msg");
            }
        });
        // Counted after loadAd is issued, with the sid stored by cacheMessageAd.
        AdOperateManager.getInstance().countRequest(mAdSid);
    }

    @Override
    public boolean hasMessageCache() {
        // True while at least one loaded ad remains. Each showMessageAd call removes one.
        return mAds != null && mAds.size() > 0;
    }

    @Override
    public void showMessageAd(JSONObject param, FrameLayout messageContainer, MessageCallback msgCallback) {
        // Callback, position, offset and container are stored first, so listeners and the dislike
        // handler can use them later.
        messageCallback = msgCallback;
        mPositionName = param.optString("positionName");
        messageViewX = param.optInt("x");
        messageViewY = param.optInt("y");
        mMessageContainer = messageContainer;
        // With nothing queued, the call returns and no callback fires.
        if (mAds != null && mAds.size() > 0) {
            LogInfo.info("size:" + mAds.size());
            // Takes the oldest ad. With three loaded, three shows drain the queue, and then
            // hasMessageCache turns false.
            GMNativeAd ad = mAds.remove(0);
            LogInfo.info("csj msdk msg type:" + ad.getAdImageMode());
            LogInfo.info("ad.isExpressAd:" + ad.isExpressAd());
            LogInfo.error("adNetwork:" + ad.getAdLogoView());
            View adView = null;
            if (ad != null) {
                // The image mode picks the layout: 2 small, 3 large, 4 group, 5 and 15 video, 16
                // vertical. Any other mode leaves adView null and nothing is added, although the
                // ad has already left the queue.
                if (ad.getAdImageMode() == 2) {
                    adView = getSmallAdView(ad);
                } else if (ad.getAdImageMode() == 3) {
                    adView = getLargeAdView(ad);
                } else if (ad.getAdImageMode() == 4) {
                    adView = getGroupAdView(ad);
                } else if (ad.getAdImageMode() == 5) {
                    adView = getVideoView(ad);
                } else if (ad.getAdImageMode() == 16) {
                    adView = getVerticalAdView(ad);
                } else if (ad.getAdImageMode() == 15) {
                    adView = getVideoView(ad);
                }
            }
            if (adView != null) {
                // When the layout has a message_bg frame, its background drawable is restyled with
                // the stroke width, stroke colour and fill colour taken from SdkInfo.
                FrameLayout messageBg = adView.findViewById(R.id.message_bg);
                if (messageBg != null) {
                    GradientDrawable myGrad = (GradientDrawable)messageBg.getBackground();
                    myGrad.setStroke(dip2px(SdkInfo.getNewMessageAdStrokeSize()), SdkInfo.getNewMessageAdStrokeColor());
                    myGrad.setColor(SdkInfo.getNewMessageAdBgColor());
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Bottom gravity pins the view to the container's bottom edge. Horizontal
                // placement comes from the left margin.
                layoutParams.gravity = Gravity.BOTTOM;
                DisplayMetrics metrics = SdkInfo.getActivity().getResources().getDisplayMetrics();
                // Centres the ad horizontally, then shifts it by x. Example: a 1080 px screen and
                // a 300 dp ad width at density 3.0 give 900 px, so the margin is 540 - 450 + x,
                // i.e. 90 px when x is 0.
                layoutParams.leftMargin = metrics.widthPixels / 2 - dip2px(SdkInfo.getMessageAdWidth()) / 2 + messageViewX;
                layoutParams.width = dip2px(SdkInfo.getMessageAdWidth());
                mMessageContainer.addView(adView, layoutParams);
            }
        }
    }

    @Override
    public void destroyMessageAd() {
    }

    /**
     * Uses Display.getRealSize, which reports the full display including system decoration areas,
     * and returns the height in pixels after logging both dimensions.
     */
    public static int getScreenHeightReal(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        LogInfo.info("defaultDisplay x:" + point.x+" y:" + point.y);
        return point.y;
    }

    /**
     * Rounds by adding 0.5 before the int cast. Example: 13 dp at density 2.75 is 35.75, plus 0.5
     * is 36.25, giving 36 px.
     */
    public int dip2px(float dpValue) {
        float scale = SdkInfo.getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private View getExpressAdView(@NonNull GMNativeAd ad) {
        try {
            if (ad.hasDislike()) {
                //使用GroMore提供的默认样式dislike
                ad.setDislikeCallback(SdkInfo.getActivity(), new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value) {
                        //选择关闭原因后的回调
                        LogInfo.error("点击 " + value);
                    }

                    public void onCancel() {
                        //取消选择后的回调
                        LogInfo.info("csjmsdk message dislike 点击了取消");
                    }

                    public void onRefuse() {
                    }
                });
            }
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                public void onAdClick() {
                    LogInfo.info("csjmsdk message onAdClick");
                }

                public void onAdShow() {
                    LogInfo.info("csjmsdk message onAdShow");
                }

                public void onRenderFail(View view, String msg, int code) {
                    LogInfo.info("csjmsdk message onRenderFail   code=" + code + ",msg=" + msg);
                }

                public void onRenderSuccess(float width, float height) {
                    LogInfo.info("csjmsdk message onRenderSuccess");
                    View adView = ad.getExpressView();
                    int cWidth;
                    int cHeight;
                    if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        cWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        cHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        cWidth = UIUtils.getScreenWidth(SdkInfo.getActivity());
                        cHeight = (int) (cWidth * height / width); //根据屏幕宽度按比例算出的广告高度
                    }
                    if (adView != null && adView.getParent() == null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cWidth, cHeight);
                    }
                }
            });
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    LogInfo.info("csjmsdk message onVideoStart 模板广告视频开始播放");
                }

                @Override
                public void onVideoPause() {
                    LogInfo.info("csjmsdk message onVideoPause 模板广告视频暂停");
                }

                @Override
                public void onVideoResume() {
                    LogInfo.info("csjmsdk message onVideoResume 模板广告视频继续播放");
                }

                @Override
                public void onVideoCompleted() {
                    LogInfo.info("csjmsdk message onVideoCompleted 模板播放完成");
                }

                @Override
                public void onVideoError(AdError adError) {
                    LogInfo.info("csjmsdk message onVideoError 模板广告视频播放出错");
                }
            });
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取竖版大图广告的View
     */
    private View getVerticalAdView(@NonNull GMNativeAd ad) {
        // Inflated without a parent, so showMessageAd can attach it with its own layout params.
        View adView = LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.listitem_ad_vertical_pic, null, false);
        VerticalAdViewHolder adViewHolder = new VerticalAdViewHolder();
        adViewHolder.mTitle = adView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mSource = adView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mDescription = adView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mVerticalImage = adView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = adView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = adView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = adView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = adView.findViewById(R.id.tt_ad_logo);
        // The binder names the same view ids the holder looked up, so the SDK and this code
        // address the same views.
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();
        bindData(adView, adViewHolder, ad, viewBinder);

        // The main image is loaded through Glide only when a URL is present.
        String imageUrl = ad.getImageUrl();
        if (imageUrl != null) {
            Glide.with(SdkInfo.getActivity()).load(imageUrl).into(adViewHolder.mVerticalImage);
        }
        return adView;
    }

    /**
     * 获取视频广告的View
     */
    private View getVideoView(@NonNull GMNativeAd ad) {
        // Video layouts bind a media view id instead of a main image, and no image is loaded here.
        View adView = LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.listitem_ad_large_video, null, false);
        VideoAdViewHolder adViewHolder = new VideoAdViewHolder();
        adViewHolder.mTitle = adView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mDescription = adView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mSource = adView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.videoView = adView.findViewById(R.id.iv_listitem_video);
        adViewHolder.mIcon = adView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = adView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = adView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = adView.findViewById(R.id.tt_ad_logo);

        GMViewBinder binder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        // Video events only log; none of them reach the game's message callback.
        ad.setVideoListener(new GMVideoListener() {
            @Override
            public void onVideoStart() {
                LogInfo.info("csjmsdk message onVideoStart 广告视频开始播放");
            }

            @Override
            public void onVideoPause() {
                LogInfo.info("csjmsdk message onVideoPause 广告视频暂停");
            }

            @Override
            public void onVideoResume() {
                LogInfo.info("csjmsdk message onVideoResume 广告视频继续播放");
            }

            @Override
            public void onVideoCompleted() {
                LogInfo.info("csjmsdk message onVideoCompleted 广告播放完成");
            }

            @Override
            public void onVideoError(AdError adError) {
                LogInfo.info("csjmsdk message onVideoError 广告视频播放出错");
            }
        });

        bindData(adView, adViewHolder, ad, binder);
        return adView;
    }


    /**
     * 获取大图广告的View
     */
    private View getLargeAdView(@NonNull GMNativeAd ad) {
        // Same pattern as the vertical layout: inflate, fill the holder, build a matching binder,
        // bind, then load the main image.
        View adView = LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.listitem_ad_large_pic, null, false);
        LargeAdViewHolder adViewHolder = new LargeAdViewHolder();
        adViewHolder.mTitle = adView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mDescription = adView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mSource = adView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mLargeImage = adView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = adView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = adView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = adView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = adView.findViewById(R.id.tt_ad_logo);
        // mainImageId points at the large image view that Glide fills below.
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        bindData(adView, adViewHolder, ad, viewBinder);

        String imageUrl = ad.getImageUrl();
        if (imageUrl != null) {
            LogInfo.info("url:" + imageUrl);
            Glide.with(SdkInfo.getActivity()).load(imageUrl).into(adViewHolder.mLargeImage);
        }

        return adView;
    }

    /**
     * 获取组图广告的View，加载前三张图片
     */
    private View getGroupAdView(@NonNull GMNativeAd ad) {
        // Group layout carries three image views, but the binder names only the first as the main
        // image.
        View adView = LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.listitem_ad_group_pic, null, false);
        GroupAdViewHolder adViewHolder = new GroupAdViewHolder();

        adViewHolder.mTitle = adView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mSource = adView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mDescription = adView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mGroupImage1 = adView.findViewById(R.id.iv_listitem_image1);
        adViewHolder.mGroupImage2 = adView.findViewById(R.id.iv_listitem_image2);
        adViewHolder.mGroupImage3 = adView.findViewById(R.id.iv_listitem_image3);
        adViewHolder.mIcon = adView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = adView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = adView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = adView.findViewById(R.id.tt_ad_logo);
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        bindData(adView, adViewHolder, ad, viewBinder);

        //组图广告
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            // If fewer than three URLs are present, all three image views are left unloaded. Each
            // of the first three is loaded only when it is not null.
            String url1 = ad.getImageList().get(0);
            String url2 = ad.getImageList().get(1);
            String url3 = ad.getImageList().get(2);
            if (url1 != null) {
                Glide.with(SdkInfo.getActivity()).load(url1).into(adViewHolder.mGroupImage1);
            }
            if (url2 != null) {
                Glide.with(SdkInfo.getActivity()).load(url2).into(adViewHolder.mGroupImage2);
            }
            if (url3 != null) {
                Glide.with(SdkInfo.getActivity()).load(url3).into(adViewHolder.mGroupImage3);
            }
        }

        return adView;
    }

    /**
     * 获取小图广告的View
     */
    private View getSmallAdView(@NonNull GMNativeAd ad) {
        // This holder does not look up the logo layout, so mLogo stays null here, while the binder
        // below still names tt_ad_logo.
        View adView = LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.listitem_ad_small_pic, null, false);
        SmallAdViewHolder adViewHolder = new SmallAdViewHolder();
        adViewHolder.mTitle = adView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mSource = adView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mDescription = adView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mSmallImage = adView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = adView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = adView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = adView.findViewById(R.id.btn_listitem_creative);

        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        bindData(adView, adViewHolder, ad, viewBinder);

        String imageUrl = ad.getImageUrl();
        if (imageUrl != null) {
            Glide.with(SdkInfo.getActivity()).load(imageUrl).into(adViewHolder.mSmallImage);
        }
        return adView;
    }

    /**
     * Shared by all layouts. It wires the dislike button, attaches mGMNativeAdListener, registers
     * the clickable and creative views with the SDK, then fills the text, icon and call-to-action
     * button.
     */
    private void bindData(View adView, AdViewHolder adViewHolder, GMNativeAd ad, GMViewBinder viewBinder) {

        LogInfo.info("dislike:"+ad.hasDislike());
        LogInfo.info("adViewHolder.mDislike:"+adViewHolder.mDislike);
        // Layouts without a dislike view skip this. A click empties the whole message container,
        // requests another ad and reports a close to the game.
        if (adViewHolder.mDislike != null) {
            adViewHolder.mDislike.setVisibility(View.VISIBLE);
            adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogInfo.info("adViewHolder.mDislike click");
                    if (mMessageContainer != null) {
                        mMessageContainer.removeAllViews();
                    }
                    AgentBridge.cacheAd();
                    if (messageCallback != null) {
                        messageCallback.onAdClosed();
                    }
                }
            });
        }

        // The same listener instance is set on every bound ad, so events always use the current
        // callback and position fields.
        ad.setNativeAdListener(mGMNativeAdListener);

        // The whole ad view plus the text and icon views are click targets. The extra image or
        // media view depends on the holder subclass.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        clickViews.add(adViewHolder.mSource);
        clickViews.add(adViewHolder.mTitle);
        clickViews.add(adViewHolder.mDescription);
        clickViews.add(adViewHolder.mIcon);
        //smallImage vs videoView vs groupImage
        if (adViewHolder instanceof LargeAdViewHolder) {
            clickViews.add(((LargeAdViewHolder) adViewHolder).mLargeImage);
        } else if (adViewHolder instanceof SmallAdViewHolder) {
            clickViews.add(((SmallAdViewHolder) adViewHolder).mSmallImage);
        } else if (adViewHolder instanceof VerticalAdViewHolder) {
            clickViews.add(((VerticalAdViewHolder) adViewHolder).mVerticalImage);
        } else if (adViewHolder instanceof VideoAdViewHolder) {
            clickViews.add(((VideoAdViewHolder) adViewHolder).videoView);
        } else if (adViewHolder instanceof GroupAdViewHolder) {
            clickViews.add(((GroupAdViewHolder) adViewHolder).mGroupImage1);
            clickViews.add(((GroupAdViewHolder) adViewHolder).mGroupImage2);
            clickViews.add(((GroupAdViewHolder) adViewHolder).mGroupImage3);
        }
        List<View> creativeViews = new ArrayList<>();
        // The call-to-action button is registered on its own as the creative view.
        creativeViews.add(adViewHolder.mCreativeButton);

        //注册容器view、可点击的view和创意view
        ad.registerView((ViewGroup) adView, clickViews, creativeViews, viewBinder);

        // Title, description and source are set directly, so each layout must provide those views.
        adViewHolder.mTitle.setText(ad.getTitle());
        adViewHolder.mDescription.setText(ad.getDescription());
        //未拉取到source字段时显示默认文案
        adViewHolder.mSource.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        // The icon is loaded through Glide only when the SDK supplies a URL.
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            Glide.with(SdkInfo.getActivity()).load(iconUrl).into(adViewHolder.mIcon);
        }

        Button button = adViewHolder.mCreativeButton;
        // Interaction type decides the button. Type 5 shows a fixed call label; 4 uses the action
        // text or a download default; 2 and 3 use the action text or a details default; any other
        // type hides the button.
        switch (ad.getInteractionType()) {
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                break;
            case 4:
                button.setVisibility(View.VISIBLE);
                //未拉取到Actiontext字段时显示默认文案
                button.setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                break;
            case 2:
            case 3:
                button.setVisibility(View.VISIBLE);
                button.setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                break;
            default:
                button.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by every bound native ad. Events go to the current messageCallback and to the
     * counters with the latest position and sid.
     */
    GMNativeAdListener mGMNativeAdListener = new GMNativeAdListener() {
        @Override
        public void onAdShow() {
            LogInfo.info("csjmsdk message onAdShow 广告展示");
            if (messageCallback != null) {
                messageCallback.onAdShow();
            }
            AdOperateManager.getInstance().countShow(mPositionName, mAdSid);
        }

        @Override
        public void onAdClick() {
            LogInfo.info("csjmsdk message onAdClick 自渲染广告被点击");
            if (messageCallback != null) {
                messageCallback.onAdClicked();
            }
            AdOperateManager.getInstance().countClick(mPositionName, mAdSid);
        }
    };

    /**
     * Plain accessors. Within this class, the try-cache and try-show fields change only through
     * these setters.
     */
    @Override
    public boolean getTryCache() {
        return mTryCache;
    }

    @Override
    public void setTryCache(boolean tryCache) {
        mTryCache = tryCache;
    }

    @Override
    public boolean getTryShow() {
        return mTryShow;
    }

    @Override
    public void setTryShow(boolean tryShow) {
        mTryShow = tryShow;
    }
}
