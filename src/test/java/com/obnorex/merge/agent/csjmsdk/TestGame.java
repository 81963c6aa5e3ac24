/*
 * Plays the game in the agent tests: it builds a Robolectric activity with a FrameLayout as its
 * content, starts SdkManager with the given config and records each ad callback as a short string
 * in events, in the order they arrive. Tests compare events, count SDK log lines with logged, read
 * one ad type's settings with params and reach a shown full-screen ad with fullScreenAd.
 */
package com.obnorex.merge.agent.csjmsdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part in the tests: its activity and game view, the callbacks it hears and what the
 * SDK logged.
 */
class TestGame implements InterstitialCallback, RewardVideoCallback, MessageCallback {

    final List<String> events = new ArrayList<>();
    final Activity activity;
    final FrameLayout gameView;

    /**
     * The game's activity after SdkManager.init and the loads that it started.
     */
    TestGame(JSONObject config) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        gameView = new FrameLayout(activity);
        activity.setContentView(gameView);
        SdkManager.init(activity, config);
        // Load answers are posted to the main looper rather than given at once, so without this no
        // load has finished when a test starts.
        ShadowLooper.idleMainLooper();
    }

    static JSONObject params(JSONObject config, String type) throws JSONException {
        // Throws JSONException if agents, CSJMSDK or type is missing; type is a key such as
        // Interstitial or RVideo.
        return config.getJSONObject("agents").getJSONObject("CSJMSDK").getJSONObject(type);
    }

    static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    /**
     * The view that a full-screen ad put over the activity's content: the ad, then its button.
     */
    ViewGroup fullScreenAd() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Full-screen ads are added after gameView, so the last child is the newest ad, or
        // gameView itself while no ad is shown.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Override
    public void onAdShow(double ecpm) {
        // A price of 12.5 is recorded as show 12.5, and a price of 3 as show 3.0, because the
        // double is joined in its default form.
        events.add("show " + ecpm);
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClicked() {
        events.add("click");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdClosed() {
        events.add("close");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    @Override
    public void onVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onVideoError(int code, String message) {
        events.add("error " + code + " " + message);
    }

    @Override
    public void onReward(String positionName, String rewardName, double ecpm) {
        events.add("reward " + positionName + " " + rewardName + " " + ecpm);
    }
}
