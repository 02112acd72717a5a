package com.calretro.agent;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calretro.config.PayConfig;

/**
 * Sets the ad SDK up once, with this app's id and name, and keeps its ad manager.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static TTAdManager get() {
        if (sManager == null) {
            sManager = TTAdSdk.init(PayConfig.AD_APP_ID, PayConfig.APP_NAME);
        }
        return sManager;
    }
}
