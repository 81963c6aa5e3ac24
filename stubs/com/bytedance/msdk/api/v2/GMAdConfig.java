// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2;

import java.util.Map;

/**
 * What the SDK is initialised with; the stand-in keeps what identifies the app and the user.
 */
public class GMAdConfig {

    String mAppId;
    String mAppName;
    String mPublisherDid;
    GMConfigUserInfoForSegment mUserInfo;

    public static class Builder {

        private final GMAdConfig mConfig = new GMAdConfig();

        public Builder setAppId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            mConfig.mPublisherDid = publisherDid;
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            mConfig.mUserInfo = userInfo;
            return this;
        }

        /**
         * These setters drop their argument in this stub, while the real builder keeps the debug,
         * ADN test, Pangle, privacy and extra options in the config.
         */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public Builder setLocalExtra(Map<String, Object> localExtra) {
            return this;
        }

        public GMAdConfig build() {
            return mConfig;
        }
    }
}
