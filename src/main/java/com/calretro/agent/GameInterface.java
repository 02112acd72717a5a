/*
 * Keeps a single instance, created on the first getInstance call, which holds the last activity
 * passed to init.
 */
package com.calretro.agent;

import android.app.Activity;

public class GameInterface {
    private static GameInterface mInstance;
    private Activity mActivity;

    public static GameInterface getInstance() {
        if (mInstance == null) {
            mInstance = new GameInterface();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }
}
