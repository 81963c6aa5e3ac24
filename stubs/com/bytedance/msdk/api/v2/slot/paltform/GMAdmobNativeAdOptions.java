// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.slot.paltform;

/**
 * Native options for the AdMob network; the stand-in serves no AdMob ads.
 */
public class GMAdmobNativeAdOptions {
}
