package com.calretro.listener;

import com.calretro.agent.AgentBase;
import com.calretro.config.ADType;

/**
 * Native events for Unity. Each one calls the method of its own name on the Unity object
 * UNITY_OBJECT; ad events send "adId,adType,result" for the ad last named by setAdId.
 */
public class NativeCallBack {
    public static final String UNITY_OBJECT = "NativeCallBack";

    private static SendMessageToUnityListener mListener;
    private static int mAdId;
    private static ADType mAdType;

    public static void setSendMsgToUnityListener(SendMessageToUnityListener listener) {
        mListener = listener;
    }

    public static void setAdId(int adId, ADType adType) {
        mAdId = adId;
        mAdType = adType;
    }

    /**
     * Called by Unity once it has started; the listener's answer runs on the UI thread.
     */
    public static void unityInitSuccess() {
        AgentBase.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.unityInitSuccess();
            }
        });
    }

    private static void send(String method, String content) {
        mListener.sendMessageToUnity(UNITY_OBJECT, method, content);
    }

    private static void sendAd(String method, String result) {
        send(method, mAdId + "," + mAdType + "," + result);
    }

    public static void onInsertAdShow(String result) {
        sendAd("onInsertAdShow", result);
    }

    public static void onInsertAdClick() {
        sendAd("onInsertAdClick", "");
    }

    public static void onInsertAdClose() {
        sendAd("onInsertAdClose", "");
    }

    public static void onVideoAdPlayStart() {
        sendAd("onVideoAdPlayStart", "");
    }

    public static void onVideoAdClick() {
        sendAd("onVideoAdClick", "");
    }

    public static void onVideoAdClose(String result) {
        sendAd("onVideoAdClose", result);
    }

    public static void onVideoAdFailed(String result) {
        sendAd("onVideoAdFailed", result);
    }

    public static void onVideoAdPlayComplete(String result) {
        sendAd("onVideoAdPlayComplete", result);
    }

    public static void onExitCancel() {
        send("onExitCancel", "");
    }

    public static void onExitOk() {
        send("onExitOk", "");
    }
}
