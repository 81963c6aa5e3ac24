/*
 * Runs one Robolectric test: a game activity starts the SDK in onCreate with a fixed JSON config,
 * then AgentBridge is asked for an interstitial, a reward video, a banner in gameView, a message
 * ad and a splash. The main looper is idled after setup and between the requests so that posted
 * work runs in order; nothing is asserted, and the printed log is the output.
 */
package com.obnorex.merge.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obnorex.merge.SdkManager;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.csjmsdk.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: a game's activity starts the SDK, then the game shows each ad type. Robolectric
 * runs Android here; `mvn test -Dtest=ExampleGame` runs it and prints what the SDK logs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    public static class GameActivity extends Activity {

        FrameLayout gameView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            gameView = new FrameLayout(this);
            setContentView(gameView);
            SdkManager.init(this, config());
        }
    }

    public static JSONObject config() {
        try {
            // Each ad type under agents.CSJMSDK has its own codeId and adSid; TestGame.params
            // reads one of these objects by its key, such as RVideo.
            return new JSONObject("{\"channel\":\"ch-1\",\"weixinUserId\":\"wx-1\",\"messageAdWidth\":300,"
                    + "\"messageAdStrokeSize\":1,\"messageAdStrokeColor\":\"#FF3366FF\",\"messageAdBgColor\":\"#FFFFF3E0\","
                    + "\"agents\":{\"CSJMSDK\":{\"appId\":\"app-1\",\"csjAppId\":\"csj-app\",\"csjPlacementId\":\"csj-placement\","
                    + "\"Interstitial\":{\"codeId\":\"int-code\",\"adSid\":\"int-sid\"},"
                    + "\"RVideo\":{\"codeId\":\"rv-code\",\"adSid\":\"rv-sid\"},"
                    + "\"Banner\":{\"codeId\":\"banner-code\",\"adSid\":\"banner-sid\"},"
                    + "\"Splash\":{\"codeId\":\"splash-code\",\"adSid\":\"splash-sid\"},"
                    + "\"Msg\":{\"codeId\":\"msg-code\",\"adSid\":\"msg-sid\"}}}}");
        } catch (JSONException e) {
            // The text is fixed, so this only fires on a typo in it; wrapping the exception keeps
            // config() free of a checked exception for onCreate.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // setup() drives the activity through create, start and resume until it is visible, so
        // onCreate has run SdkManager.init and gameView is attached.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        AgentBridge.showInterstitial("level_end", null);
        AgentBridge.showRewardVideo("double_coins", null);
        AgentBridge.showBanner("home", game.gameView);
        ShadowLooper.idleMainLooper();
        AgentBridge.showMessageAd("pause", 0, 0, game.gameView, null);
        // Robolectric records a started activity's intent instead of launching it, so the splash
        // only appears once the next line builds SplashActivity from that intent.
        AgentBridge.showSplash("launch");
        // The host launches the activity that the agent started.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
    }
}
