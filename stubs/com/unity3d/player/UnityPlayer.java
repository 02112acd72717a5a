/*
 * Stand-in for the Unity engine's player view, not the engine: only the members this project
 * calls. It is an empty view group that holds other views; pause, resume and destroy do nothing;
 * UnitySendMessage logs each message under the tag "Unity" so that a run can read what reached Unity.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
