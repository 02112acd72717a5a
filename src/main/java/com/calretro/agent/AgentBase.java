/*
 * Holds state shared across the agent layer in static fields: the activity, location strings, the
 * pay data map and the current pay entry. AgentAdSdk extends this class and reads the same fields.
 * initBase must run first: it wires the Unity listener into NativeCallBack, stores the activity,
 * loads the pay data, and starts the ad SDK, GameInterface and Statistics. The static lifecycle
 * hooks forward to Statistics or to ad cleanup. Instance methods also report pay requests to
 * Statistics, look up location by IP and show an exit confirmation.
 */
package com.calretro.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldevia.natives.MTPayData;
import com.beldevia.natives.Statistics;
import com.calretro.config.AssetReader;
import com.calretro.listener.NativeCallBack;
import com.calretro.listener.SendMessageToUnityListener;
import com.calretro.location.GetIPLoction;
import com.calretro.location.IpResultListener;
import com.calretro.location.LocationIPResult;
import com.calretro.log.LogUtils;
import com.calretro.utils.Utility;

import java.util.Map;

public class AgentBase {

    private static AgentBase mInstance;

    public static AgentBase getInstance() {
        if (mInstance == null) {
            mInstance = new AgentBase();
        }
        return mInstance;
    }

    /**
     * Static so the separate AgentAdSdk singleton sees the activity that initBase stores on the
     * AgentBase singleton.
     */
    public static Activity mActivity;

    /**
     * Empty until a getCityInfo callback fills them in.
     */
    public static String mProvinceId = "";
    public static String mCity = "";
    /**
     * Keyed by the selection index passed to requestPay, and loaded only once per process.
     */
    public static Map<Integer, MTPayData> mArrPayData;
    public static MTPayData mPayData;

    public static void onResume(Activity activity) {
        Statistics.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Statistics.onPause(activity);
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        AgentAdSdk.getInstance().destroyAd();
    }

    public static void onStart(Activity activity) {

    }

    public Activity getActivity() {
        return mActivity;
    }

    public void initBase(Activity app, SendMessageToUnityListener sendMessageToUnityListener) {
        NativeCallBack.setSendMsgToUnityListener(sendMessageToUnityListener);
        // Stored before initPayData and initAdSdk, because both read mActivity.
        mActivity = app;
        initPayData();
        AgentAdSdk.getInstance().initAdSdk();
        GameInterface.getInstance().init(app);
        Statistics.onAccount(app);
    }


    /**
     * 根据IP获取用户所在省份和城市
     */
    public void getCityInfo() {
        GetIPLoction.getResult("", new IpResultListener() {
            @Override
            public void onResult(LocationIPResult result) {
                // Runs in the lookup callback, so the fields stay empty until a result arrives.
                // Each later call overwrites them.
                mProvinceId = result.getProvince_id();
                mCity = result.getCity_name();
                LogUtils.e("mProvinceId=" + mProvinceId + ",mCity=" + mCity);
            }
        });
    }

    private void initPayData() {
        // The asset is parsed only while the map is null, so later initBase calls reuse the first
        // map.
        if (mArrPayData == null) {
            String payJsonStr = AssetReader.getJson(mActivity.getBaseContext(), "metoodata.dat");
            LogUtils.e("payJsonStr:" + payJsonStr);
            mArrPayData = AssetReader.jsonToMap(payJsonStr);
        }
    }

    //支付
    public void requestPay(int nSelected) {
        // nSelected must be a key in the map loaded from the asset; the returned entry becomes the
        // shared current pay data.
        mPayData = mArrPayData.get(nSelected);

        // The order id is written onto the map's own MTPayData object, so the stored entry keeps
        // the newest id.
        mPayData.setPay_order_id(Utility.createMgParam(mActivity, mPayData.getGood_id()));     //设置订单流水号

        LogUtils.e("mPayData = " + mPayData.toString());
        float nPrice = mPayData.getPrice() / 100.0f;
        // The price is divided by 100, then passed through the float's string form so the double
        // matches the short decimal. Example: price 10 gives 0.1f, which becomes "0.1" and then
        // 0.1; widening the float directly would give 0.10000000149011612.
        double currencyAmount = Double.parseDouble(String.valueOf(nPrice));
        LogUtils.e("currencyAmount" + currencyAmount);
        Statistics.onChargeRequest(mPayData.getPay_order_id(), mPayData.getGood_name() + '-' + mPayData.getGood_id(),
                currencyAmount,
                "CNY",
                mPayData.getVirtual_currency(),
                mPayData.getPay_type());
    }

    //退出游戏
    public void exitApp() {
        // Posted with runOnUiThread so the dialog is built on the UI thread, whatever thread calls
        // exitApp.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("退出游戏");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons only notify NativeCallBack. The dialog itself neither
                        // finishes the activity nor ends the process.
                        NativeCallBack.onExitCancel();
                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        NativeCallBack.onExitOk();
                    }
                });

                builder.show();
            }
        });
    }
}
