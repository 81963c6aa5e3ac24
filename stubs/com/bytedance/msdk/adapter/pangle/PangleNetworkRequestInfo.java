// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.adapter.pangle;

/**
 * The fallback network's app and placement ids for a splash request; the stand-in has no fallback
 * network, so it keeps nothing.
 */
public class PangleNetworkRequestInfo {

    public PangleNetworkRequestInfo(String appId, String placementId) {
    }
}
