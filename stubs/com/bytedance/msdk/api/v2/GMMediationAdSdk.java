// Stand-in for the mediation ad SDK, which no registry serves: see README.md.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry. Initialising logs the config; the SDK's settings count as loaded once the main
 * looper has run the post that initialising makes, which then runs the registered callbacks.
 */
public class GMMediationAdSdk {

    private static final String TAG = "GMMediationAdSdk";
    private static final List<GMSettingConfigCallback> sConfigCallbacks = new ArrayList<>();
    private static boolean sConfigLoaded;

    public static void initialize(Context context, GMAdConfig config) {
        Log.i(TAG, "initialize appId=" + config.mAppId + " appName=" + config.mAppName
                + " publisherDid=" + config.mPublisherDid + " userId=" + config.mUserInfo.mUserId
                + " channel=" + config.mUserInfo.mChannel);
        new Handler(Looper.getMainLooper()).post(() -> {
            sConfigLoaded = true;
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(sConfigCallbacks);
            sConfigCallbacks.clear();
            for (GMSettingConfigCallback callback : callbacks) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    /**
     * The callback runs once, when the settings have loaded.
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallbacks.add(callback);
    }

    public static void initUnityForBanner(Activity activity) {
        Log.i(TAG, "initUnityForBanner " + activity.getClass().getName());
    }
}
