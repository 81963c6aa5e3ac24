/*
 * Routes the game's ad calls to registered agents and passes loads and banners from agent to
 * agent. Agents are kept per ad type in registration order, together with the parameters they were
 * registered with. Loads and banners walk that order, and each agent's try flag marks that it has
 * had its turn. A failure report hands the turn on, and once every agent has failed the flags are
 * cleared. Shows take the first agent that holds a cache, and the report methods only log.
 */
package com.obnorex.merge.agent;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The agents' side of the core: which agent serves each ad type, the try flags that hand a failing
 * load or banner on to the next agent and never retry without end, the game's show calls and the
 * agents' reports.
 */
public class AgentBridge {

    /**
     * Every type SdkManager looks up in the config; an agent is created only for the ones it
     * lists.
     */
    public static final String[] AD_TYPES = {"Interstitial", "RVideo", "Banner", "Splash", "Msg"};

    /**
     * The types that are loaded ahead of their show.
     */
    private static final String[] CACHED_TYPES = {"Interstitial", "RVideo", "Msg"};

    /**
     * Per ad type, its agents by name in the order they were registered.
     */
    private static final Map<String, Map<String, CacheAdUtil>> sAgents = new HashMap<>();

    /**
     * Each agent's registered parameters, used for its loads and extended for its shows.
     */
    private static final Map<CacheAdUtil, JSONObject> sParams = new HashMap<>();

    /**
     * One container shared by every Banner agent, replaced when it is missing or sits in another
     * view.
     */
    private static FrameLayout sBannerContainer;

    /**
     * An agent registered again under the same name and type replaces the earlier one.
     */
    public static void register(String agentName, String type, CacheAdUtil agent, JSONObject params) {
        // put hands back the agent that held this name and type before, or null, so the replaced
        // agent's parameters are dropped along with it.
        sParams.remove(sAgents.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(agentName, agent));
        sParams.put(agent, params);
    }

    private static Collection<CacheAdUtil> agents(String type) {
        Map<String, CacheAdUtil> agents = sAgents.get(type);
        // An unknown type yields an empty list, so callers loop over nothing.
        return agents == null ? Collections.<CacheAdUtil>emptyList() : agents.values();
    }

    /**
     * Any type other than Interstitial and RVideo is asked for a message cache.
     */
    private static boolean hasCache(String type, CacheAdUtil agent) {
        switch (type) {
            case "Interstitial":
                return agent.hasInterstitialCache();
            case "RVideo":
                return agent.hasRewardVideoCache();
            default:
                return agent.hasMessageCache();
        }
    }

    private static CacheAdUtil cachedAgent(String type) {
        for (CacheAdUtil agent : agents(type)) {
            if (hasCache(type, agent)) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Loads every cached type that no agent holds and no agent is loading.
     */
    public static void cacheAd() {
        // The OR makes one set flag enough to block: while A's load runs, or A has failed and B is
        // loading, no second load starts.
        for (String type : CACHED_TYPES) {
            boolean trying = false;
            for (CacheAdUtil agent : agents(type)) {
                trying |= agent.getTryCache();
            }
            if (!trying && cachedAgent(type) == null) {
                cacheNext(type);
            }
        }
    }

    /**
     * The agent's load of type failed: the next agent that has not tried loads it. When none is
     * left, the type's flags are cleared and nothing more is tried.
     */
    public static void cacheAd(String agentName, String type) {
        LogInfo.info(agentName + " could not cache " + type);
        // Example with agents A then B: A's failure starts B's load; when B fails too, cacheNext
        // finds no one left, both flags are cleared and the type waits for the next cacheAd().
        if (!cacheNext(type)) {
            for (CacheAdUtil agent : agents(type)) {
                agent.setTryCache(false);
            }
        }
    }

    /**
     * Takes the first agent whose flag is clear and sets the flag before its load, so a failure
     * reported from inside that load moves on instead of picking the same agent again; returns
     * false when every agent has tried.
     */
    private static boolean cacheNext(String type) {
        for (CacheAdUtil agent : agents(type)) {
            if (!agent.getTryCache()) {
                agent.setTryCache(true);
                JSONObject params = sParams.get(agent);
                if (type.equals("Interstitial")) {
                    agent.cacheInterstitialAd(params);
                } else if (type.equals("RVideo")) {
                    agent.cacheRewardVideo(params);
                } else {
                    agent.cacheMessageAd(params);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Lets an agent clear its own flag by name, so a later cacheAd() may load it again; an unknown
     * name or type does nothing.
     */
    public static void resetTryCache(String agentName, String type) {
        CacheAdUtil agent = getAgent(agentName, type);
        if (agent != null) {
            agent.setTryCache(false);
        }
    }

    public static void resetTryShow(String agentName, String type) {
        CacheAdUtil agent = getAgent(agentName, type);
        if (agent != null) {
            agent.setTryShow(false);
        }
    }

    public static CacheAdUtil getAgent(String agentName, String type) {
        Map<String, CacheAdUtil> agents = sAgents.get(type);
        return agents == null ? null : agents.get(agentName);
    }

    /**
     * The agent's parameters with the show call's keys and values added.
     */
    private static JSONObject showParams(CacheAdUtil agent, Object... keysAndValues) {
        // Keys and values alternate, so the array needs an even length and String keys; they go
        // into the stored object itself, so each show overwrites the keys of the one before.
        JSONObject params = sParams.get(agent);
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return params;
    }

    /**
     * Shows a banner through the first Banner agent that has not tried yet, in a container that is
     * added to the game view once. A failed agent calls this again, so the next one tries; when
     * none is left, the flags are cleared and nothing more is tried.
     */
    public static void showBanner(String positionName, ViewGroup gameView) {
        for (CacheAdUtil agent : agents("Banner")) {
            // Setting the flag before the agent's call means a failure that calls showBanner
            // again, even at once, reaches the next agent instead of this one.
            if (!agent.getTryShow()) {
                agent.setTryShow(true);
                // A new container is made when none exists, the old one was detached, or the game
                // passes another view.
                if (sBannerContainer == null || sBannerContainer.getParent() != gameView) {
                    sBannerContainer = new FrameLayout(gameView.getContext());
                    gameView.addView(sBannerContainer, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                agent.showBanner(showParams(agent, "positionName", positionName), gameView, sBannerContainer);
                return;
            }
        }
        // Reached only when every Banner agent has tried; the cleared flags let the next
        // showBanner start again from the first.
        for (CacheAdUtil agent : agents("Banner")) {
            agent.setTryShow(false);
        }
    }

    public static void destroyBanner() {
        for (CacheAdUtil agent : agents("Banner")) {
            agent.destroyBanner();
        }
    }

    public static void showInterstitial(String positionName, InterstitialCallback callback) {
        CacheAdUtil agent = cachedAgent("Interstitial");
        // With no cached interstitial the call does nothing and the callback is never called.
        if (agent != null) {
            agent.showInterstitial(positionName, callback);
        }
    }

    public static void showRewardVideo(String positionName, RewardVideoCallback callback) {
        CacheAdUtil agent = cachedAgent("RVideo");
        if (agent != null) {
            agent.showRewardVideo(positionName, callback);
        }
    }

    /**
     * The first Splash agent shows it.
     */
    public static void showSplash(String positionName) {
        // No Splash agent means nothing happens.
        for (CacheAdUtil agent : agents("Splash")) {
            agent.showSplash(showParams(agent, "positionName", positionName));
            return;
        }
    }

    /**
     * The ad sits at the bottom of messageContainer, centred and then moved right by x.
     */
    public static void showMessageAd(String positionName, int x, int y, FrameLayout messageContainer,
                                     MessageCallback callback) {
        CacheAdUtil agent = cachedAgent("Msg");
        if (agent != null) {
            // x and y go to the agent as JSON numbers; in the tests x = 20 shifts the ad 20 px.
            agent.showMessageAd(showParams(agent, "positionName", positionName, "x", x, "y", y),
                    messageContainer, callback);
        }
    }

    /**
     * This and the report methods below only log; the tests count their lines.
     */
    public static void adClose(String type) {
        LogInfo.info("adClose " + type);
    }

    public static void showAdInterstitial(double ecpm) {
        LogInfo.info("showAdInterstitial ecpm=" + ecpm);
    }

    public static void clickAdInterstitial() {
        LogInfo.info("clickAdInterstitial");
    }

    public static void showAdRewardVideo(double ecpm) {
        LogInfo.info("showAdRewardVideo ecpm=" + ecpm);
    }

    public static void clickAdRewardVideo() {
        LogInfo.info("clickAdRewardVideo");
    }
}
