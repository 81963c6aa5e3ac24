/*
 * Initialises the mediation ad SDK once and builds the configuration it needs. init hands off to
 * doInit, which calls GMMediationAdSdk.initialize only while the static sInit flag is false and
 * then sets the flag, so later calls do nothing; hasInit exposes the flag. buildV2Config combines
 * user-segment data (user id from SdkManager, channel from SdkInfo), network options, a privacy
 * config and local extras. It gets the app name and publisher device id from getAppName and
 * getAndroidId.
 */
package com.obnorex.merge.agent.csjmsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.obnorex.merge.SdkManager;
import com.obnorex.merge.util.SdkInfo;

import java.util.HashMap;
import java.util.Map;

public class GMAdManagerHolder {

    /**
     * Set only after initialize returns, so if initialize throws the flag stays false and the next
     * init call tries again.
     */
    private static boolean sInit;

    public static void init(Context context, String csjAppId) {
        doInit(context, csjAppId);
    }

    /**
     * This does not check or change sInit, so it can run whether or not init has been called.
     */
    public static void initUnitySdkBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }

    private static void doInit(@NonNull Context context, String csjAppId) {
        if (!sInit) {
            //使用sdk之前必须初始化
            GMMediationAdSdk.initialize(context, buildV2Config(context, csjAppId));
            sInit = true;
        }
    }

    /**
     * Public so a caller can build the config without initialising the SDK. csjAppId is passed
     * unchanged to setAppId.
     */
    public static GMAdConfig buildV2Config(Context cx, String csjAppId) {
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The user id comes from SdkManager and is used in the segment info that goes into the
        // config.
        userInfoForSegment.setUserId(SdkManager.getWeixinUserId());

        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel(SdkInfo.getChannel());
        userInfoForSegment.setSubChannel("msdk-sub-channel");
        userInfoForSegment.setAge(999);
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> map = new HashMap<>();
        map.put("aaaa", "test111");
        map.put("bbbb", "test222");
        userInfoForSegment.setCustomInfos(map);


        Map<String, Object> localMap = new HashMap<>();
        localMap.put("1111", "22222");
        localMap.put("22222", "33333");
        localMap.put("44444", "5555");

        return new GMAdConfig.Builder()
                .setAppId(csjAppId)
                .setAppName(getAppName(cx))
                .setDebug(false)
                .setPublisherDid(getAndroidId(cx))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)//落地页标题栏主题
                        .setAllowShowNotify(true)//是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(
                                4,// 允许直接下载的网络类型
                                5,
                                3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {

                    @Override
                    public boolean isCanUsePhoneState() {
                        // 是否允许穿山甲SDK获取手机硬件参数，如：IMEI
                        return true;
                    }

                    @Override
                    public String getMacAddress() {
                        return "";
                    }
                })
                .setLocalExtra(localMap)
                .build();
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        // Stays null if the lookup throws, and that null becomes the publisher device id in
        // buildV2Config.
        String androidId = null;
        try {

            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags of 0 ask for no extra package data, because only applicationInfo is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource, and
            // getString then throws. The catch below turns that into a null return.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null on any failure, and buildV2Config passes it as the app name.
        return null;
    }

    public static boolean hasInit() {
        return sInit;
    }
}
