// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.StandInAd;

import java.util.List;

/**
 * A self-rendered native ad: a large image ad that opens a landing page, with no images, source or
 * action text, unless a test serves another kind with the setters. It reports its show when the
 * registered container is put on screen and a click from any registered view.
 */
public class GMNativeAd {

    private final String mTitle;
    private int mImageMode = 3;
    private int mInteractionType = 3;
    private String mSource = "";
    private String mActionText = "";
    private GMNativeAdListener mListener;

    GMNativeAd(String title) {
        mTitle = title;
    }

    public void setAdImageMode(int imageMode) {
        mImageMode = imageMode;
    }

    public void setInteractionType(int interactionType) {
        mInteractionType = interactionType;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setActionText(String actionText) {
        mActionText = actionText;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Every stub ad gives this same text; the real native ad gives the description of the ad it
     * loaded.
     */
    public String getDescription() {
        return "Stand-in native ad";
    }

    public String getSource() {
        return mSource;
    }

    public String getActionText() {
        return mActionText;
    }

    public int getAdImageMode() {
        return mImageMode;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageList() {
        return null;
    }

    public boolean isExpressAd() {
        return false;
    }

    public View getExpressView() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public void render() {
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        mListener = listener;
    }

    /**
     * The stub ignores viewBinder and only wires up clicks and the show; the real ad uses the
     * binder's view ids to fill the layout.
     */
    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             GMViewBinder viewBinder) {
        for (List<View> views : List.of(clickViews, creativeViews)) {
            for (View view : views) {
                view.setOnClickListener(v -> mListener.onAdClick());
            }
        }
        StandInAd.onShown(container, () -> mListener.onAdShow());
    }
}
