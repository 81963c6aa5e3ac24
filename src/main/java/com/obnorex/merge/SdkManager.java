/*
 * Starts the SDK from the game's config. SdkInfo takes the activity and display settings, and the
 * csjAppId and csjPlacementId go to CacheCSJMSDKUtil. Each ad type listed under the CSJMSDK entry
 * gets its own agent, registered with AgentBridge, and then AgentBridge loads the cached types.
 */
package com.obnorex.merge;

import android.app.Activity;

import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.csjmsdk.CacheCSJMSDKUtil;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * The SDK's start, which the game calls from its activity.
 */
public class SdkManager {

    private static String sWeixinUserId;

    public static String getWeixinUserId() {
        return sWeixinUserId;
    }

    /**
     * Stores the activity and the config's settings, creates one CSJMSDK agent for each ad type
     * that the config's "agents" entry lists, initialises it with that entry and then caches every
     * cached ad type. The mediation SDK itself is initialised only by the first call.
     */
    public static void init(Activity activity, JSONObject config) {
        SdkInfo.init(activity, config);
        sWeixinUserId = config.optString("weixinUserId");
        // Only the CSJMSDK entry is read; its whole object, not the type's own entry, is what each
        // agent's init gets.
        JSONObject agentConfig = config.optJSONObject("agents").optJSONObject("CSJMSDK");
        CacheCSJMSDKUtil.setCSJAppIdPlacementId(agentConfig.optString("csjAppId"),
                agentConfig.optString("csjPlacementId"));
        for (String type : AgentBridge.AD_TYPES) {
            JSONObject params = agentConfig.optJSONObject(type);
            // A type the config does not list gets no agent, so AgentBridge's calls for that type
            // do nothing.
            if (params != null) {
                CacheCSJMSDKUtil agent = new CacheCSJMSDKUtil();
                AgentBridge.register("CSJMSDK", type, agent, params);
                agent.init(agentConfig);
            }
        }
        AgentBridge.cacheAd();
    }
}
