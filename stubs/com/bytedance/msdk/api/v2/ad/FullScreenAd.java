// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;

import java.util.function.Consumer;

/**
 * A video shown over the activity's content with a close button. Closing it completes the video;
 * taken away in any other way, it reports a video error.
 */
public abstract class FullScreenAd extends StandInAd {

    private boolean mReady;
    private boolean mClosed;

    protected FullScreenAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public boolean isReady() {
        return mReady;
    }

    protected void load(Runnable onLoaded, Runnable onCached, Consumer<AdError> onFailed) {
        answerLoad(() -> {
            onLoaded.run();
            mReady = true;
            onCached.run();
        }, onFailed);
    }

    protected abstract void onShow();

    protected abstract void onShowFail(AdError error);

    protected abstract void onClick();

    /**
     * The close button was pressed: the video completed, then the ad closed.
     */
    protected abstract void onClose();

    protected abstract void onVideoError();

    /**
     * A loaded ad is shown once.
     */
    protected void show(Activity activity, String word, int colour) {
        AdError error = mReady ? showError(activity) : new AdError(40017, "ad is not ready");
        if (error != null) {
            onShowFail(error);
            return;
        }
        mReady = false;
        View screen = adView(word, colour, this::onShow, this::onClick, "Close", () -> {
            mClosed = true;
            destroy();
            onClose();
        });
        screen.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!mClosed) {
                    onVideoError();
                }
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(screen);
    }
}
