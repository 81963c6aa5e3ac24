// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What the stand-in's ad objects share: loads answered on the main looper, shown ads as plain
 * views, and the price of an ad unit.
 */
public abstract class StandInAd {

    private static final Map<String, String> sPrices = new HashMap<>();

    protected final Context mContext;
    protected final String mAdUnitId;
    protected final Handler mMain = new Handler(Looper.getMainLooper());
    protected View mShownView;

    protected StandInAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    /**
     * For tests: the preEcpm, in fen, that the unit's ads report; without it they report none.
     */
    public static void setPrice(String adUnitId, String preEcpm) {
        sPrices.put(adUnitId, preEcpm);
    }

    public GMAdEcpmInfo getShowEcpm() {
        String price = sPrices.get(mAdUnitId);
        return price == null ? null : new GMAdEcpmInfo(price);
    }

    /**
     * Answers a load on the main looper: an empty ad unit id fails, any other loads.
     */
    protected void answerLoad(Runnable onLoaded, Consumer<AdError> onFailed) {
        mMain.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                onFailed.accept(new AdError(40006, "ad unit id is empty"));
            } else {
                onLoaded.run();
            }
        });
    }

    /**
     * An activity that is finishing can show no ad.
     */
    protected static AdError showError(Activity activity) {
        return activity.isFinishing() ? new AdError(40016, "activity is finishing") : null;
    }

    public static void onShown(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * A solid colour with a word that reports a show when it is shown and a click when clicked,
     * with a button in its corner where buttonWord is given.
     */
    protected FrameLayout adView(String word, int colour, Runnable onShow, Runnable onClick,
                                 String buttonWord, Runnable onButton) {
        FrameLayout frame = new FrameLayout(mContext);
        TextView ad = new TextView(mContext);
        ad.setText(word);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(colour);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(120);
        ad.setOnClickListener(v -> onClick.run());
        onShown(ad, onShow);
        frame.addView(ad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (buttonWord != null) {
            Button button = new Button(mContext);
            button.setText(buttonWord);
            button.setOnClickListener(v -> onButton.run());
            frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        mShownView = frame;
        return frame;
    }

    /**
     * Removes the shown ad and drops what is pending.
     */
    public void destroy() {
        mMain.removeCallbacksAndMessages(null);
        if (mShownView != null && mShownView.getParent() != null) {
            ((ViewGroup) mShownView.getParent()).removeView(mShownView);
        }
    }
}
