/*
 * Drives the CSJMSDK agents end to end under Robolectric. Each test builds a TestGame from the
 * example config and calls AgentBridge as a game would. It then clicks the views the agent put on
 * screen and checks the callback events the game recorded and the counts of SDK log lines.
 * ShadowLooper.idleMainLooper runs work posted to the main looper, such as loads, so counts taken
 * before it see only what ran at once. Log counts add up over the steps of a test.
 */
package com.obnorex.merge.agent.csjmsdk;

import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.minigame.lib_csjmsdk.R;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.csjmsdk.util.GMAdManagerHolder;
import com.obnorex.merge.example.ExampleGame;
import com.obnorex.merge.manager.AdOperateManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.obnorex.merge.agent.csjmsdk.TestGame.logged;
import static com.obnorex.merge.agent.csjmsdk.TestGame.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialShowsOnceWithItsEcpmAndIsCachedAgainWhenClosedOrNotShown() {
        // setPrice ties a price to the interstitial's ad code; 1250 is reported as an eCPM of
        // 12.5, one hundredth of it.
        StandInAd.setPrice("int-code", "1250");
        TestGame game = new TestGame(ExampleGame.config());
        AgentBridge.showInterstitial("pos-i", game);
        // A second show while the first ad is still up adds no second show event.
        AgentBridge.showInterstitial("pos-i", game);
        ViewGroup ad = game.fullScreenAd();
        // Child 0 of the full-screen ad is its click target and child 1 its close button, as the
        // event order shows.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        assertEquals(List.of("show 12.5", "click", "close"), game.events);
        assertEquals(1, logged("showAdInterstitial ecpm=12.5"));
        assertEquals(1, logged("clickAdInterstitial"));
        assertEquals(1, logged("adClose Interstitial"));
        assertEquals(1, logged("count click position=pos-i adSid=int-sid"));
        // The close starts a fresh load, which only runs once the looper is idled, giving the
        // second fill.
        ShadowLooper.idleMainLooper();
        assertEquals(2, logged("count fill adSid=int-sid"));
        // With the activity finishing, the show reports a close without a show, and the ad is
        // loaded once more.
        game.activity.finish();
        AgentBridge.showInterstitial("pos-i", game);
        assertEquals(List.of("show 12.5", "click", "close", "close"), game.events);
        ShadowLooper.idleMainLooper();
        assertEquals(3, logged("count fill adSid=int-sid"));
    }

    @Test
    public void rewardVideoRewardsWhenClosedAndReportsShowFailureAndVideoError() {
        StandInAd.setPrice("rv-code", "1250");
        TestGame game = new TestGame(ExampleGame.config());
        AgentBridge.showRewardVideo("pos-r", game);
        ViewGroup ad = game.fullScreenAd();
        ad.getChildAt(0).performClick();
        // Here child 1 ends the video: completion, reward and close arrive in that order.
        ad.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        AgentBridge.showRewardVideo("pos-r", game);
        // The video is taken away before it completes.
        ((ViewGroup) game.fullScreenAd().getParent()).removeView(game.fullScreenAd());
        // Loads a video for the show below, which then fails because the activity is finishing.
        AgentBridge.cacheAd();
        ShadowLooper.idleMainLooper();
        game.activity.finish();
        AgentBridge.showRewardVideo("pos-r", game);
        // The removal reports error code 0 with a null message; the finishing activity reports
        // code 0 with its own message.
        assertEquals(List.of("show 12.5", "click", "complete", "reward pos-r 金币 12.5", "close",
                "show 12.5", "error 0 null", "error 0 activity is finishing"), game.events);
        assertEquals(1, logged("clickAdRewardVideo"));
        assertEquals(1, logged("adClose RVideo"));
        // The video that could not be shown is cached again.
        ShadowLooper.idleMainLooper();
        assertEquals(4, logged("count fill adSid=rv-sid"));
    }

    @Test
    public void ecpmIsZeroWithoutAPriceOrWithAnEmptyOne() throws Exception {
        JSONObject config = ExampleGame.config();
        // params edits one type's entry in the config before TestGame starts the SDK with it.
        params(config, "Interstitial").put("codeId", "int-empty-price");
        params(config, "RVideo").put("codeId", "rv-no-price");
        // The interstitial's code gets an empty price and the video's code has none set; both
        // report 0.0.
        StandInAd.setPrice("int-empty-price", "");
        TestGame game = new TestGame(config);
        AgentBridge.showInterstitial("pos-i", game);
        AgentBridge.showRewardVideo("pos-r", game);
        // Child 1 of the latest full-screen ad, the video, ends it with completion, reward and
        // close.
        game.fullScreenAd().getChildAt(1).performClick();
        assertEquals(List.of("show 0.0", "show 0.0", "complete", "reward pos-r 金币 0.0", "close"), game.events);
    }

    @Test
    public void failingLoadsAndBannersEndAfterTheirAgentsAreTried() throws Exception {
        JSONObject config = ExampleGame.config();
        // An empty codeId makes both loads fail, so each single agent tries once, reports failure
        // and, being the last, has its flag cleared.
        params(config, "Interstitial").put("codeId", "");
        params(config, "Banner").put("codeId", "");
        TestGame game = new TestGame(config);
        AgentBridge.showBanner("pos-b", game.gameView);
        ShadowLooper.idleMainLooper();
        assertEquals(1, logged("count request adSid=int-sid"));
        assertEquals(1, logged("count request adSid=banner-sid"));
        // The banner container was added to the game view but holds no ad.
        assertEquals(0, ((ViewGroup) game.gameView.getChildAt(0)).getChildCount());
        // Their flags were cleared, so the next calls try again.
        AgentBridge.cacheAd();
        AgentBridge.showBanner("pos-b", game.gameView);
        ShadowLooper.idleMainLooper();
        assertEquals(2, logged("count request adSid=int-sid"));
        assertEquals(2, logged("count request adSid=banner-sid"));
    }

    @Test
    public void bannerIsShownInItsContainerCountedAndDestroyed() {
        TestGame game = new TestGame(ExampleGame.config());
        AgentBridge.showBanner("pos-b", game.gameView);
        ShadowLooper.idleMainLooper();
        // Child 0 of the game view is AgentBridge's banner container; the agent's ad view sits
        // inside it.
        ViewGroup container = (ViewGroup) game.gameView.getChildAt(0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, logged("count show position=pos-b adSid=banner-sid"));
        assertEquals(1, logged("count click position=pos-b adSid=banner-sid"));
        // destroyBanner asks every Banner agent to tear down, leaving the shared container with no
        // children.
        AgentBridge.destroyBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void messageAdSitsAtTheBottomAndReportsShowClickAndDislike() {
        TestGame game = new TestGame(ExampleGame.config());
        // x = 20 and y = 0; the game view itself serves as the message container.
        AgentBridge.showMessageAd("pos-m", 20, 0, game.gameView, game);
        View ad = game.gameView.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // 300 dp at density 1, centred on the 320 px wide screen, then moved by x.
        assertEquals(300, params.width);
        assertEquals(160 - 150 + 20, params.leftMargin);
        assertEquals(0xFFFFF3E0, ((GradientDrawable) ad.findViewById(R.id.message_bg).getBackground())
                .getColor().getDefaultColor());
        assertEquals("Ad 1 of msg-code", text(ad, R.id.tv_listitem_ad_title));
        ad.findViewById(R.id.tv_listitem_ad_title).performClick();
        // Clicking dislike closes the ad: the game hears close and the view leaves the game view.
        ad.findViewById(R.id.iv_listitem_dislike).performClick();
        assertEquals(List.of("show", "click", "close"), game.events);
        assertEquals(0, game.gameView.getChildCount());
        assertEquals(1, logged("count show position=pos-m adSid=msg-sid"));
        assertEquals(1, logged("count click position=pos-m adSid=msg-sid"));
    }

    @Test
    public void messageAdLayoutButtonAndSourceFollowTheAd() {
        TestGame game = new TestGame(ExampleGame.config());
        // Image mode picks the layout and image height, interaction type picks the button's
        // default text, and an empty source gets a default label.
        View small = showMessage(game, 2, 5, "", "");
        assertEquals(80, small.findViewById(R.id.iv_listitem_image).getLayoutParams().height);
        assertEquals("立即拨打", text(small, R.id.btn_listitem_creative));
        assertEquals("广告来源", text(small, R.id.tv_listitem_ad_source));
        View large = showMessage(game, 3, 4, "", "");
        assertEquals(160, large.findViewById(R.id.iv_listitem_image).getLayoutParams().height);
        assertEquals("立即下载", text(large, R.id.btn_listitem_creative));
        // A non-empty action text replaces the default button text.
        View group = showMessage(game, 4, 4, "", "Install");
        assertNotNull(group.findViewById(R.id.iv_listitem_image3));
        assertEquals("Install", text(group, R.id.btn_listitem_creative));
        // Modes 5 and 15 both use the video layout.
        View video = showMessage(game, 5, 2, "", "");
        assertNotNull(video.findViewById(R.id.iv_listitem_video));
        assertEquals("查看详情", text(video, R.id.btn_listitem_creative));
        View video15 = showMessage(game, 15, 3, "", "Open");
        assertNotNull(video15.findViewById(R.id.iv_listitem_video));
        assertEquals("Open", text(video15, R.id.btn_listitem_creative));
        // Mode 16 is the vertical layout, with a tall image and no button; a non-empty source is
        // shown as given.
        View vertical = showMessage(game, 16, 1, "Net", "");
        assertEquals(280, vertical.findViewById(R.id.iv_listitem_image).getLayoutParams().height);
        assertEquals(View.GONE, vertical.findViewById(R.id.btn_listitem_creative).getVisibility());
        assertEquals("Net", text(vertical, R.id.tv_listitem_ad_source));
        // An unknown mode shows nothing, but the ad is used up: two of the three loaded are left.
        assertNull(showMessage(game, 1, 3, "", ""));
        // mAds is the agent's queue of loaded message ads, and a show takes from its head.
        assertEquals(2, messageAgent().mAds.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-420dpi")
    public void helpersReadTheAppTheDeviceAndTheScreen() {
        TestGame game = new TestGame(ExampleGame.config());
        Settings.System.putString(game.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        assertEquals("CSJMSDK Agent", GMAdManagerHolder.getAppName(game.activity));
        assertEquals("android-1", GMAdManagerHolder.getAndroidId(game.activity));
        GMAdManagerHolder.initUnitySdkBanner(game.activity);
        // The banner init logs the class of the context it received.
        assertEquals(1, logged("initUnityForBanner android.app.Activity"));
        // 640 dp at 420 dpi, a density of 2.625, is 1680 px.
        assertEquals(1680, CacheCSJMSDKUtil.getScreenHeightReal(game.activity));
        // 1 dp is 2.625 px here, rounded to 3.
        assertEquals(3, new CacheCSJMSDKUtil().dip2px(1));
    }

    @Test
    public void countsRunPerAdSourceAndPerPosition() {
        AdOperateManager counts = AdOperateManager.getInstance();
        counts.countRequest("count-sid");
        counts.countRequest("count-sid");
        counts.countFill("count-sid");
        counts.countShow("a", "count-sid");
        counts.countShow("b", "count-sid");
        counts.countClick("a", "count-sid");
        // The request was counted twice under one key, so its line reads total=2; shows at
        // positions a and b each stand at 1.
        assertEquals(1, logged("count request adSid=count-sid total=2"));
        assertEquals(1, logged("count fill adSid=count-sid total=1"));
        assertEquals(1, logged("count show position=b adSid=count-sid total=1"));
        assertEquals(1, logged("count click position=a adSid=count-sid total=1"));
    }

    /**
     * The Msg agent registered under CSJMSDK; the test shares its package, so it can read mAds.
     */
    private static CacheCSJMSDKUtil messageAgent() {
        return (CacheCSJMSDKUtil) AgentBridge.getAgent("CSJMSDK", "Msg");
    }

    /**
     * Shows the next message ad as the network serves it, loading more when none is left.
     */
    private static View showMessage(TestGame game, int imageMode, int interactionType, String source,
                                    String actionText) {
        // Loads through AgentBridge when the queue is empty, and idles the looper so the load
        // completes.
        if (!messageAgent().hasMessageCache()) {
            AgentBridge.cacheAd();
            ShadowLooper.idleMainLooper();
        }
        // The properties are set on the head of the queue, the ad the show below takes.
        GMNativeAd ad = messageAgent().mAds.get(0);
        ad.setAdImageMode(imageMode);
        ad.setInteractionType(interactionType);
        ad.setSource(source);
        ad.setActionText(actionText);
        // Clearing the game view first makes child 0 the new ad, or null when nothing was shown.
        game.gameView.removeAllViews();
        AgentBridge.showMessageAd("pos-m", 0, 0, game.gameView, game);
        return game.gameView.getChildAt(0);
    }

    /**
     * Text of the TextView with the given id inside the ad view.
     */
    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
