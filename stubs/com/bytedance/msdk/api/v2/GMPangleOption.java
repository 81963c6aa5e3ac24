// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2;

/**
 * Options for the Pangle network; the stand-in serves no Pangle ads, so none of them acts.
 */
public class GMPangleOption {

    public static class Builder {

        public Builder setIsPaid(boolean isPaid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder setIsUseTextureView(boolean useTextureView) {
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            return this;
        }

        public Builder setKeywords(String keywords) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
