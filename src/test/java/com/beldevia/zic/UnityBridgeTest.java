/*
 * Tests two links between native code and Unity. The first is the splash that MainActivity lays
 * over the UnityPlayer until Unity reports it has started. The second is the exit dialog, whose
 * buttons send onExitCancel or onExitOk. Messages are read from the UnityPlayer log through
 * AppStart.unityMessages.
 */
package com.beldevia.zic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.beldevia.zic.hy.R;
import com.calretro.agent.AgentBase;
import com.calretro.listener.NativeCallBack;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    @Test
    public void splashFadesInOverUnityUntilUnityInitSuccess() throws Exception {
        MainActivity main = AppStart.launch().get();
        UnityPlayer unity = (UnityPlayer) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.id.splash_frame, unity.getChildAt(0).getId());
        assertEquals(3000, MainActivity.animation.getDuration());

        // The test runs on the main thread, so runOnUiThread runs at once and the splash is gone
        // without idling the looper.
        NativeCallBack.unityInitSuccess();
        assertNull(main.findViewById(R.id.splash_frame));
        // A second call finds no splash and must still leave the player with no children.
        NativeCallBack.unityInitSuccess();
        assertEquals(0, unity.getChildCount());
    }

    private static void answerExit(int button, String text) {
        AgentBase.getInstance().exitApp();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出游戏", shadowOf(dialog).getMessage());
        assertEquals(text, dialog.getButton(button).getText());
        dialog.getButton(button).performClick();
        // Idling lets anything the click posted reach Unity before the next dialog opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogButtonsReachUnity() throws Exception {
        AppStart.launch();
        answerExit(DialogInterface.BUTTON_NEGATIVE, "取消");
        answerExit(DialogInterface.BUTTON_POSITIVE, "确定");
        assertEquals(List.of("NativeCallBack.onExitCancel()", "NativeCallBack.onExitOk()"), AppStart.unityMessages());
    }
}
