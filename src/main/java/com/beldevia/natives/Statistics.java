package com.beldevia.natives;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calretro.log.LogUtils;

import java.util.UUID;

/**
 * Game analytics. No analytics SDK is named, so each event is recorded with its values through
 * LogUtils.
 */
public class Statistics {

    /**
     * Records the player's account: an id made on first start and kept from then on.
     */
    public static void onAccount(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("statistics", Activity.MODE_PRIVATE);
        String account = prefs.getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            prefs.edit().putString("account", account).apply();
        }
        LogUtils.d("Statistics onAccount account=" + account);
    }

    public static void onResume(Activity activity) {
        LogUtils.d("Statistics onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        LogUtils.d("Statistics onPause " + activity.getLocalClassName());
    }

    public static void onChargeRequest(String orderId, String item, double currencyAmount,
                                       String currencyType, double virtualCurrency, String payType) {
        LogUtils.d("Statistics onChargeRequest orderId=" + orderId + " item=" + item
                + " amount=" + currencyAmount + " currency=" + currencyType
                + " virtualCurrency=" + virtualCurrency + " payType=" + payType);
    }
}
