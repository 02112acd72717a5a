/*
 * Checks the permission flow of the launcher LogoActivity. When both permissions are already
 * granted, it shows the splash frame and starts MainActivity without asking. After a denial, it
 * asks again while a rationale is due, and otherwise starts the game anyway. Both paths end in
 * assertStartsGame, which checks the started intent and that the logo activity is finishing.
 */
package com.beldevia.zic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.beldevia.zic.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * getNextStartedActivity removes the intent from the queue, so each started intent can be
     * checked only once.
     */
    private static void assertStartsGame(LogoActivity logo) {
        assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void grantedPermissionsStartTheGameAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        assertNotNull(logo.findViewById(R.id.splash_frame));
        assertNull(shadowOf(logo).getLastRequestedPermission());
        assertStartsGame(logo);
    }

    @Test
    public void denialAsksAgainWhileRationaleIsDueElseStartsTheGame() {
        LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
        // LogoActivity asks for both permissions in one request, with request code 101.
        assertEquals(101, shadowOf(logo).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(logo).getLastRequestedPermission().requestedPermissions.length);

        // While a rationale is due, a denial must bring a fresh request intent, not the game.
        // peekNextStartedActivity leaves that intent queued for the next answerPermissions.
        shadowOf(logo.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        AppStart.answerPermissions(logo, false);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(logo).peekNextStartedActivity().getAction());
        assertFalse(logo.isFinishing());

        shadowOf(logo.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        AppStart.answerPermissions(logo, false);
        assertStartsGame(logo);
    }
}
