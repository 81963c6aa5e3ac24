/*
 * Checks that the splash screen closes itself in every way it can end: skipped, run to its end,
 * failing to load, and returned to after leaving. splash builds the activity straight from an
 * intent carrying the ad code, position and source. assertClosed checks that the activity is
 * finishing and how many Splash closes have been logged so far in the test.
 */
package com.obnorex.merge.agent.csjmsdk;

import android.content.Intent;
import android.view.ViewGroup;

import com.minigame.lib_csjmsdk.R;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.csjmsdk.activity.SplashActivity;
import com.obnorex.merge.example.ExampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.obnorex.merge.agent.csjmsdk.TestGame.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static ActivityController<SplashActivity> splash(String codeId) {
        Intent intent = new Intent().putExtra("pos_id", codeId).putExtra("positionName", "pos-s")
                .putExtra("adSid", "splash-sid");
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    static void assertClosed(SplashActivity splash, int closes) {
        assertTrue(splash.isFinishing());
        assertEquals(closes, logged("adClose Splash"));
    }

    @Test
    public void showSplashStartsTheSplashWhichClosesWhenSkipped() {
        TestGame game = new TestGame(ExampleGame.config());
        AgentBridge.showSplash("pos-s");
        // showSplash does not show the ad itself: it starts SplashActivity from the game's
        // activity, and the test launches that intent.
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // Child 0 clicks the ad and child 1 skips it, which empties the container and closes the
        // splash.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        assertEquals(1, logged("count show position=pos-s adSid=splash-sid"));
        assertEquals(1, logged("count click position=pos-s adSid=splash-sid"));
        assertEquals(0, container.getChildCount());
        assertClosed(splash, 1);
    }

    @Test
    public void splashClosesWhenDismissedFailingOrComingBack() {
        new TestGame(ExampleGame.config());
        SplashActivity dismissed = splash("splash-code").get();
        // Five seconds of looper time let the shown ad end on its own.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertClosed(dismissed, 1);

        // An empty ad code fails the load, which also closes the splash.
        SplashActivity failed = splash("").get();
        ShadowLooper.idleMainLooper();
        assertClosed(failed, 2);

        ActivityController<SplashActivity> back = splash("splash-code");
        ShadowLooper.idleMainLooper();
        // Leaving the splash and coming back to it closes it.
        back.pause().stop().restart().start().resume();
        assertClosed(back.get(), 3);
    }
}
