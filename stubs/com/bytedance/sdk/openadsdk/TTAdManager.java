/*
 * Stand-in for the ad SDK, not the real one: see TTAdSdk.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * The stand-in needs no permission of its own.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
