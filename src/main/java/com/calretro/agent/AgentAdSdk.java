/*
 * Ad layer built on the ad SDK, as a lazily created singleton that uses the static mActivity
 * inherited from AgentBase. initAdSdk takes the manager from TTAdManagerHolder, requests the SDK's
 * permissions, and preloads one reward video and one full-screen insert ad. Each show method
 * records the ad id and type in NativeCallBack. It then shows the cached ad if there is one,
 * clears that slot and starts the next load, so each kind keeps at most one cached ad. Ad and
 * download events are relayed to NativeCallBack or shown as toasts. The banner methods manage a
 * FrameLayout attached straight to the window manager.
 */
package com.calretro.agent;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calretro.config.ADType;
import com.calretro.config.PayConfig;
import com.calretro.listener.NativeCallBack;
import com.calretro.log.LogUtils;
import com.calretro.utils.TToast;

public class AgentAdSdk extends AgentBase {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AgentAdSdk mInstance;
    private FrameLayout currentBanner;
    private ViewManager mWindowManager;
    /**
     * Kept between calls, but onShowBanner builds fresh params each time.
     */
    private WindowManager.LayoutParams params;
    TTAdManager ttAdManager;
    /**
     * Static and set to START by showInsertAd; no other code here changes it.
     */
    private static PayConfig.ADState adState = PayConfig.ADState.INIT;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Lets the "downloading" toast appear only once per download. onIdle clears it for the next
     * one.
     */
    private boolean mHasShowDownloadActive = false;

    public static AgentAdSdk getInstance() {
        if (mInstance == null) {
            mInstance = new AgentAdSdk();
        }
        return mInstance;
    }

    public void initAdSdk() {
        // Must be set before onLoadVideo and onLoadInsert, which call createAdNative on it.
        // initAdSdk also needs mActivity, which initBase sets first.
        ttAdManager = TTAdManagerHolder.get();
        //申请SDK所需权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        onLoadVideo();
        onLoadInsert();
    }

    public void onShowBanner() {
        // Closing first keeps at most one banner window attached.
        closeBannerAd();
        currentBanner = new FrameLayout(mActivity);
        // 设置 LayoutParams
        params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the game window beneath the banner.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // The manager is stored so closeBannerAd removes the view through the same manager that
        // added it.
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Each call replaces the previous banner window with a new FrameLayout window.
        mWindowManager.addView(currentBanner, params);
    }

    //加载插帧广告资源
    private void onLoadInsert() {
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        //请求广告，调用loadFullScreenVideoAd
        ttAdManager.createAdNative(mActivity.getApplicationContext()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //保存广告并设置交互监听
                mttFullVideoAd = ad;
                // The interaction listener is attached as soon as the ad loads, so show, click and
                // close map to the insert callbacks whenever the ad is shown.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The insert show callback always gets an empty string.
                        NativeCallBack.onInsertAdShow("");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        NativeCallBack.onInsertAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        NativeCallBack.onInsertAdClose();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public void onLoadVideo() {
        //创建激励视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币或者魂") //奖励的名称
                .setRewardAmount(100)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(1) //设置期望视频播放的方向
                .build();

        //请求广告，对请求回调的广告作渲染处理
        ttAdManager.createAdNative(mActivity.getApplicationContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                TToast.show(mActivity, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                TToast.show(mActivity, "rewardVideoAd loaded");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        NativeCallBack.onVideoAdPlayStart();
                        TToast.show(mActivity, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        NativeCallBack.onVideoAdClick();
                        TToast.show(mActivity, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Close always reports "success", whether or not a reward was earned. The
                        // reward is reported on its own through onRewardVerify.
                        NativeCallBack.onVideoAdClose("success");
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        NativeCallBack.onVideoAdFailed("error");
                        TToast.show(mActivity, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only a verified reward sends "true". An unverified one sends nothing, so
                        // the game sees just the close.
                        if (rewardVerify) {
                            NativeCallBack.onVideoAdPlayComplete("true");
                        }
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    // This callback repeats as progress advances. The flag limits the toast to the
                    // first call until onIdle resets it.
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(mActivity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(mActivity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(mActivity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(mActivity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(mActivity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    public void showBannerAd(int adid) {
        // Only records the id and the banner type; it neither builds nor attaches a banner.
        NativeCallBack.setAdId(adid, ADType.BANNER_AD);
    }


    public void showInsertAd(int adid) {
        NativeCallBack.setAdId(adid, ADType.INSERT_AD);
        adState = PayConfig.ADState.START;
        // The cached ad is shown once, then the slot is cleared so the same object is never shown
        // twice. A new load refills it later. With nothing cached, the call only starts a load and
        // nothing is shown now.
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(mActivity);
            mttFullVideoAd = null;
            onLoadInsert();
        } else {
            onLoadInsert();
        }
        LogUtils.e("showInsertAd:" + adid);
    }

    public void showVideoAd(int adid) {
        NativeCallBack.setAdId(adid, ADType.VIDEO_AD);
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(mActivity);
            mttRewardVideoAd = null;
            onLoadVideo();
        } else {
            // With no cached reward ad, the game is told at once through onVideoAdClose("loading")
            // instead of waiting for callbacks that will not come.
            onLoadVideo();
            NativeCallBack.onVideoAdClose("loading");
        }
    }


    public void closeBannerAd() {
        // The null guard makes repeated closes a no-op; clearing the field keeps the next call
        // from removing the view twice.
        if (currentBanner != null) {
            mWindowManager.removeView(currentBanner);
            currentBanner = null;
        }
    }

    public void closeAd() {
        closeBannerAd();
    }

    public void destroyAd() {
        closeBannerAd();
        // With both slots cleared, the next show call finds nothing cached and only starts a new
        // load.
        mttFullVideoAd = null;
        mttRewardVideoAd = null;
    }
}
