// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2;

import java.util.Map;

/**
 * The user facts that the SDK segments by; the stand-in keeps the user id and channel only.
 */
public class GMConfigUserInfoForSegment {

    String mUserId;
    String mChannel;

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setGender(String gender) {
    }

    public void setSubChannel(String subChannel) {
    }

    public void setAge(int age) {
    }

    public void setUserValueGroup(String userValueGroup) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
