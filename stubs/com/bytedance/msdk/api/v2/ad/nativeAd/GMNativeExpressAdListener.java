// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * The listener of an express (template) ad; the stand-in serves none, so it renders nothing.
 */
public interface GMNativeExpressAdListener extends GMNativeAdListener {
}
