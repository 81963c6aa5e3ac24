// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.slot;

/**
 * A splash request; the stand-in keeps how long a load may wait, in ms.
 */
public class GMAdSlotSplash {

    private int mTimeOut;

    public int getTimeOut() {
        return mTimeOut;
    }

    public static class Builder {

        private final GMAdSlotSplash mSlot = new GMAdSlotSplash();

        public Builder setTimeOut(int timeOut) {
            mSlot.mTimeOut = timeOut;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            return this;
        }

        /**
         * Muting and volume are ignored in this stub; the real SDK applies them to video splash
         * ads.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setSplashButtonType(int buttonType) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotSplash build() {
            return mSlot;
        }
    }
}
