/*
 * Checks SdkManager.init on a fresh process: the network SDK is initialised once, with values from
 * the config and the device, and no ad is requested until its settings arrive on the main looper.
 */
package com.obnorex.merge.agent.csjmsdk;

import android.app.Activity;
import android.provider.Settings;

import com.obnorex.merge.SdkManager;
import com.obnorex.merge.example.ExampleGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.obnorex.merge.agent.csjmsdk.TestGame.logged;
import static org.junit.Assert.assertEquals;

/**
 * Runs in a process of its own, so this is the SDK's first start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitialisesTheSdkOnceAndCachesEachCachedTypeOnceItsSettingsLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Android answers this name from the secure table; Robolectric keeps it where it is put.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        SdkManager.init(activity, ExampleGame.config());
        // The line joins the config's app id, the app's name, the ANDROID_ID put above as
        // publisherDid, the user id and the channel.
        assertEquals(1, logged("initialize appId=app-1 appName=CSJMSDK Agent publisherDid=android-1 userId=wx-1 channel=ch-1"));
        assertEquals(0, logged("count request"));

        ShadowLooper.idleMainLooper();
        // One line for each cached type: Interstitial, RVideo and Msg each load once the settings
        // callback runs.
        assertEquals(3, logged("在config 回调中加载广告"));
        for (String adSid : new String[] {"int-sid", "rv-sid", "msg-sid"}) {
            assertEquals(1, logged("count request adSid=" + adSid + " total=1"));
            assertEquals(1, logged("count fill adSid=" + adSid + " total=1"));
        }

        JSONObject again = ExampleGame.config();
        again.getJSONObject("agents").getJSONObject("CSJMSDK").put("appId", "app-2");
        // A changed appId still does not initialise again: only the first init reaches the SDK.
        SdkManager.init(activity, again);
        assertEquals(1, logged("initialize"));
    }
}
