package com.calretro.utils;

import android.app.Activity;

import java.util.UUID;

public class Utility {
    /**
     * 生成订单流水号: the good id followed by a random part, new on each call.
     */
    public static String createMgParam(Activity activity, String goodId) {
        return goodId + UUID.randomUUID().toString().replace("-", "");
    }
}
