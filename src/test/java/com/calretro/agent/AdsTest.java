package com.calretro.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.beldevia.zic.AppStart;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** Each test starts the app as it starts; both ads load while the splash fades in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final AgentAdSdk ads = AgentAdSdk.getInstance();

    private static void waitForLoads() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTAdSdk.LOAD_DELAY_MS));
    }

    /**
     * Builds a logged message, for example video(8, "onVideoAdClose", "success") gives
     * NativeCallBack.onVideoAdClose(8,VIDEO_AD,success), in NativeCallBack's adId,adType,result
     * order.
     */
    private static String video(int adid, String method, String result) {
        return "NativeCallBack." + method + "(" + adid + ",VIDEO_AD," + result + ")";
    }

    @Test
    public void rewardVideoPlaysThenSaysLoadingUntilTheNextHasLoaded() throws Exception {
        AppStart.launch();
        ads.showVideoAd(8);
        assertEquals("rewardVideoAd show", ShadowToast.getTextOfLatestToast());
        // The ad for 8 is used up and its reload has not answered, so 9 gets only onVideoAdClose
        // with loading.
        ads.showVideoAd(9);
        waitForLoads();
        ads.showVideoAd(10);
        assertEquals(List.of(video(8, "onVideoAdPlayStart", ""), video(8, "onVideoAdPlayComplete", "true"),
                video(8, "onVideoAdClose", "success"), video(9, "onVideoAdClose", "loading"),
                video(10, "onVideoAdPlayStart", ""), video(10, "onVideoAdPlayComplete", "true"),
                video(10, "onVideoAdClose", "success")), AppStart.unityMessages());
    }

    @Test
    public void fullScreenAdShowsOnlyWhenLoaded() throws Exception {
        AppStart.launch();
        ads.showInsertAd(3);
        // An insert ad shown before the reload answers sends no message at all.
        ads.showInsertAd(4);
        waitForLoads();
        ads.showInsertAd(5);
        assertEquals(List.of("NativeCallBack.onInsertAdShow(3,INSERT_AD,)", "NativeCallBack.onInsertAdClose(3,INSERT_AD,)",
                "NativeCallBack.onInsertAdShow(5,INSERT_AD,)", "NativeCallBack.onInsertAdClose(5,INSERT_AD,)"),
                AppStart.unityMessages());
    }

    private static long banners(ShadowWindowManagerImpl windows) {
        // Only views whose class is exactly FrameLayout count, not subclasses.
        return windows.getViews().stream().filter(view -> view.getClass() == FrameLayout.class).count();
    }

    @Test
    public void bannerWindowComesAndGoesAndDestroyReleasesTheAds() throws Exception {
        var app = AppStart.launch();
        ShadowWindowManagerImpl windows = Shadow.extract(app.get().getSystemService(Context.WINDOW_SERVICE));
        ads.onShowBanner();
        ads.showBannerAd(5);
        ads.onShowBanner();
        // The onShowBanner calls around showBannerAd leave exactly one banner window, not two.
        assertEquals(1, banners(windows));
        ads.closeBannerAd();
        assertEquals(0, banners(windows));

        ads.onShowBanner();
        // Destroying the activity removes a showing banner and drops the loaded ads: afterwards
        // the insert sends nothing and the video reports loading.
        app.pause().stop().destroy();
        assertEquals(0, banners(windows));
        ads.showInsertAd(4);
        ads.showVideoAd(6);
        assertEquals(List.of(video(6, "onVideoAdClose", "loading")), AppStart.unityMessages());
    }
}
