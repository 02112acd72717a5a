package com.beldevia.zic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The start (README), with Robolectric as the host: start() runs the manifest's launcher activity
 * as Android's launcher would, grants what it asks as a user would, follows its intent into
 * MainActivity and prints the screen and the log. The tests start the app through launch(); the
 * test command does not run start().
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity logo = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        if (shadowOf(logo).getLastRequestedPermission() != null) {
            answerPermissions(logo, true);
        }
        Intent next = shadowOf(logo).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<MainActivity> game = (Class<MainActivity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(game, next).setup();
    }

    /**
     * Answers the pending permission request as Android hands the answer back: all granted or all denied.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** What reached Unity's UnitySendMessage, oldest first. */
    public static List<String> unityMessages() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("\n== Screen: " + main.getClass().getName());
        print(main.getWindow().getDecorView(), "  ");
        System.out.println("== Log");
        ShadowLog.getLogs().forEach(item -> System.out.println("  " + item.tag + ": " + item.msg));
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getName() + id + " " + view.getWidth() + "x" + view.getHeight());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
