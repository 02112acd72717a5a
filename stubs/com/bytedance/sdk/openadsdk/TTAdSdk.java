/*
 * Stand-in for the ad SDK, not the real ad service: only the members this project calls. It
 * serves no ads from a network: a load answers LOAD_DELAY_MS later on the main looper with an ad
 * made from the slot (onError for a slot with no code id), and a show plays the ad's callbacks in
 * order.
 */
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    public static final long LOAD_DELAY_MS = 500;

    /**
     * Sets the SDK up for one app and returns its ad manager.
     */
    public static TTAdManager init(String appId, String appName) {
        Log.i(TAG, "init appId=" + appId + " appName=" + appName);
        return new TTAdManager();
    }
}
