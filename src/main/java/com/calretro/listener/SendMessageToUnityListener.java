/*
 * How NativeCallBack messages Unity and reports that Unity has started.
 */
package com.calretro.listener;

public interface SendMessageToUnityListener {
    void sendMessageToUnity(String GameObjectName, String FunctionName, String content);

    void unityInitSuccess();
}
