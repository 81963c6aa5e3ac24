/*
 * One shared instance counts ad events in a map keyed by the event's whole description, so each
 * request, fill, show and click key keeps its own running total.
 */
package com.obnorex.merge.manager;

import com.obnorex.merge.util.LogInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps running counts of each ad source's requests and fills, and of each position's shows and
 * clicks per ad source, and logs every count.
 */
public class AdOperateManager {

    private static final AdOperateManager sInstance = new AdOperateManager();

    private final Map<String, Integer> mCounts = new HashMap<>();

    public static AdOperateManager getInstance() {
        return sInstance;
    }

    public void countRequest(String adSid) {
        count("request adSid=" + adSid);
    }

    public void countFill(String adSid) {
        count("fill adSid=" + adSid);
    }

    public void countShow(String positionName, String adSid) {
        count("show position=" + positionName + " adSid=" + adSid);
    }

    public void countClick(String positionName, String adSid) {
        count("click position=" + positionName + " adSid=" + adSid);
    }

    private void count(String key) {
        // merge stores 1 for a new key and adds 1 otherwise; two requests for one source give
        // total=2, while shows at two positions stay separate.
        int total = mCounts.merge(key, 1, Integer::sum);
        LogInfo.info("count " + key + " total=" + total);
    }
}
