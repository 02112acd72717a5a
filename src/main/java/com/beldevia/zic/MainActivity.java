/*
 * Hosts the Unity player and lays a fading splash view over it until the Unity side reports that
 * it has started. onCreate stores the player and the inflated splash view in static fields. It
 * then passes the listener to AgentBase.initBase, adds the view and starts a 3-second fade-in.
 * When NativeCallBack reports unityInitSuccess, the static HideSplash cancels the fade and removes
 * the view. Each lifecycle callback is forwarded to the matching static hook on AgentBase.
 */
package com.beldevia.zic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.calretro.agent.AgentBase;
import com.calretro.listener.SendMessageToUnityListener;
import com.calretro.log.LogUtils;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {

    static final String TAG = "MainActivity";
    /**
     * Static so the static HideSplash can reach it. It is reset to null once the splash is gone.
     */
    private static UnityPlayer unityPlayer;
    static AlphaAnimation animation;
    private static View view;

    //隐藏启动画面
    public static void HideSplash() {
        LogUtils.e("HideSplash run");
        // Each field is cleared after use, so a second HideSplash call finds nulls and does
        // nothing.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        if (unityPlayer != null) {
            // The view is removed from the same player it was added to in onCreate.
            unityPlayer.removeView(view);
            unityPlayer = null;
            view = null;
        }
    }

    /**
     * Handed to NativeCallBack through initBase. sendMessageToUnity forwards the game object name,
     * method name and string payload unchanged to UnitySendMessage.
     */
    private SendMessageToUnityListener unitySendMessageListener = new SendMessageToUnityListener() {
        @Override
        public void sendMessageToUnity(String GameObjectName, String FunctionName, String content) {
            UnityPlayer.UnitySendMessage(GameObjectName, FunctionName, content);
        }

        //初始化成功
        @Override
        public void unityInitSuccess() {
            LogUtils.d("unityInitSuccess");
            HideSplash();
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved before the splash is added, so HideSplash removes the view from this player.
        unityPlayer = this.mUnityPlayer;
        AgentBase.getInstance().initBase(this, unitySendMessageListener);
        //启动画面显示
        animation = new AlphaAnimation(0.0f, 1.0f); // 0.0f为从透明度0.0开始，1.0f为透明度1.0结束
        animation.setDuration(3000); //渐变持续3秒
        // The layout is resolved by name at runtime. getIdentifier returns 0 when no layout of
        // that name exists in this package.
        view = LayoutInflater.from(this).inflate(getResources().getIdentifier("activity_splash", "layout", this.getPackageName()), null);

        // 启动页图片淡入
        ImageView image = view.findViewById(view.getResources().getIdentifier("splash_frame", "id", this.getPackageName()));
        // The image is tied to the shared animation, so cancelling it in HideSplash also stops the
        // image's fade.
        image.setAnimation(animation);
        mUnityPlayer.addView(view); //添加启动页到主activity

        animation.start(); // 渐变开始
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarding destroy makes AgentBase close the banner and drop any cached ads.
        AgentBase.onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AgentBase.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentBase.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AgentBase.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AgentBase.onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
