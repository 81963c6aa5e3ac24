/*
 * Checks a splash started before the SDK: left waiting, it closes on a timeout, and one finished
 * early still logs its close once the SDK starts.
 */
package com.obnorex.merge.agent.csjmsdk;

import com.obnorex.merge.agent.csjmsdk.activity.SplashActivity;
import com.obnorex.merge.example.ExampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;

/**
 * Runs in a process of its own, where the SDK starts only after the splashes: their loads wait
 * for its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashWaitTest {

    @Test
    public void splashTimesOutWithoutTheSdkSettingsAndCannotShowOnceFinished() {
        SplashActivity timedOut = SplashTest.splash("splash-code").get();
        // Still open after three seconds and closed after four, so the timeout falls between them.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(timedOut.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SplashTest.assertClosed(timedOut, 1);

        SplashActivity left = SplashTest.splash("splash-code").get();
        left.finish();
        // Starting the SDK lets the waiting load run; the splash, already finished, logs its
        // close.
        new TestGame(ExampleGame.config());
        SplashTest.assertClosed(left, 2);
    }
}
