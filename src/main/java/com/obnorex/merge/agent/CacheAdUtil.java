/*
 * The contract AgentBridge calls on each network agent: load, check, show and tear down each ad
 * type. It also carries two flags that AgentBridge sets and clears to pass loads and banners from
 * agent to agent.
 */
package com.obnorex.merge.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;

import org.json.JSONObject;

/**
 * One ad agent: caches and shows the ad types of one ad network. AgentBridge holds one instance
 * per ad type and keeps each one's try flags.
 */
public interface CacheAdUtil {

    void init(JSONObject param);

    void cacheInterstitialAd(JSONObject param);

    boolean hasInterstitialCache();

    void showInterstitial(String positionName, InterstitialCallback intCallback);

    void cacheRewardVideo(JSONObject param);

    boolean hasRewardVideoCache();

    void showRewardVideo(String positionName, RewardVideoCallback callback);

    void showBanner(JSONObject param, ViewGroup gameView, FrameLayout bannerContainer);

    void cacheBanner(JSONObject param);

    boolean hasBannerCache();

    void destroyBanner();

    void showSplash(JSONObject param);

    void cacheMessageAd(JSONObject param);

    boolean hasMessageCache();

    void showMessageAd(JSONObject param, FrameLayout messageContainer, MessageCallback msgCallback);

    void destroyMessageAd();

    /**
     * AgentBridge sets this when the agent's load starts, and clears it through resetTryCache or
     * once every agent of the type has failed.
     */
    boolean getTryCache();

    void setTryCache(boolean tryCache);

    /**
     * The banner counterpart of the try flag, set and cleared by showBanner.
     */
    boolean getTryShow();

    void setTryShow(boolean tryShow);
}
