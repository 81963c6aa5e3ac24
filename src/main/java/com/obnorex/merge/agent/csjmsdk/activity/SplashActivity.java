/*
 * Shows a full-screen splash ad through the mediation SDK and closes itself once the ad ends or
 * cannot be shown. onCreate reads the ad unit, position name, ad slot id and network app and
 * placement ids from the launching intent, then loadSplashAd builds the slot and requests the ad.
 * A successful load counts a fill and renders the ad into the splash container, and the listener
 * counts shows and clicks. Load failure, timeout, show failure, skip and dismiss all end in
 * goToMainActivity. A flag set in onStop makes the next onResume close the activity too.
 */
package com.obnorex.merge.agent.csjmsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.minigame.lib_csjmsdk.R;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.csjmsdk.util.UIUtils;
import com.obnorex.merge.manager.AdOperateManager;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";
    private FrameLayout mSplashContainer;
    private GMSplashAd mTTSplashAd;
    /**
     * Set in onStop and read in onResume, so it is still false on the first resume after onCreate.
     */
    private boolean mForceGoMain;

    private boolean mHasLoaded;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 4000;
    private static final int MSG_GO_MAIN = 1;

    private String mAdUnitId = null;

    String mPositionName;
    String mAdSid;
    String csjAppId;
    String csjPlacementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycm_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // Returning here skips loadSplashAd, so no ad is requested.
        if (getIntent() == null) {
            return;
        }
        // A missing "pos_id" leaves mAdUnitId null, and loadSplashAd then returns without
        // requesting anything.
        mAdUnitId = getIntent().getStringExtra("pos_id");
        mPositionName = getIntent().getStringExtra("positionName");
        mAdSid = getIntent().getStringExtra("adSid");
        csjAppId = getIntent().getStringExtra("csjAppId");
        csjPlacementId = getIntent().getStringExtra("csjPlacementId");
        loadSplashAd();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //初始化开屏广告对象
        if (mAdUnitId == null) {
            // Without an ad unit no listener is attached and no load runs, so only a later stop
            // and resume closes the activity.
            return;
        }
        // The listener is attached before loadAd so that show, click, skip and dismiss events from
        // this ad reach mSplashAdListener.
        mTTSplashAd = new GMSplashAd(this, mAdUnitId);
        //创建开屏广告请求参数
        mTTSplashAd.setAdSplashListener(mSplashAdListener);
        // The image size is the full screen width and height from UIUtils, and the load gives up
        // after AD_TIME_OUT (4000 ms), which reports through onAdLoadTimeout.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(this),
                        UIUtils.getScreenHeight(this))
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1) // 取值范围[0.0, 1.0]，1代表最大音量，0代表将音量设置为0
                .setTimeOut(AD_TIME_OUT)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        // 设置穿山甲对应的appId、posId配置
        PangleNetworkRequestInfo info = new PangleNetworkRequestInfo(csjAppId, csjPlacementId);
        //加载开屏广告
        mTTSplashAd.loadAd(adSlot, info, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, adError.message);
                mHasLoaded = true;
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // The fill is counted before showAd, so it is recorded even when showing later
                // fails and onAdShowFail runs.
                AdOperateManager.getInstance().countFill(mAdSid);

                // After onDestroy the field is null, so a success that arrives late does not try
                // to show a destroyed ad.
                if (mTTSplashAd != null) {
                    mTTSplashAd.showAd(mSplashContainer);
                }
                Log.e(TAG, "load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is handled the same way as a load failure and closes the splash.
                mHasLoaded = true;
                showToast("开屏广告加载超时");
                Log.i(TAG, "开屏广告加载超时.......");
                goToMainActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        // This check runs before super.onResume, so a splash that was stopped (for example, sent
        // to the background) closes on return instead of waiting on the ad.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTTSplashAd) {
            // The field is cleared after destroy so that later callbacks see null and skip showAd.
            mTTSplashAd.destroy();
            mTTSplashAd = null;
        }
    }

    /**
     * This field is initialised when the activity object is built, before onCreate, so it already
     * exists when loadSplashAd attaches it.
     */
    GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            showToast("开屏广告被点击");
            Log.d(TAG, "onAdClicked");
            AdOperateManager.getInstance().countClick(mPositionName, mAdSid);
        }

        @Override
        public void onAdShow() {
            showToast("开屏广告展示");
            Log.d(TAG, "onAdShow");
            AdOperateManager.getInstance().countShow(mPositionName, mAdSid);

            // The try-show state for the splash type is reset only once the ad is actually on
            // screen.
            AgentBridge.resetTryShow("CSJMSDK", "Splash");
        }

        @Override
        public void onAdShowFail(@NonNull AdError adError) {
            showToast("开屏广告展示失败");
            Log.d(TAG, "onAdShowFail");
            goToMainActivity();
        }

        @Override
        public void onAdSkip() {
            showToast("开屏广告点击跳过按钮");
            Log.d(TAG, "onAdSkip");
            goToMainActivity();
        }

        @Override
        public void onAdDismiss() {
            showToast("开屏广告倒计时结束关闭");
            Log.d(TAG, "onAdDismiss");
            goToMainActivity();
        }
    };

    /**
     * Every close path ends here. It reports the close for the "Splash" type, removes the ad view
     * from the container and finishes the activity. No other activity is started.
     */
    private void goToMainActivity() {
        AgentBridge.adClose("Splash");

        mSplashContainer.removeAllViews();
        finish();
    }

    // 提示信息不做展示
    private void showToast(String str) {
    }
}
