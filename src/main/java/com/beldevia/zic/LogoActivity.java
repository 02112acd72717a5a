/*
 * Splash activity that makes sure the two listed runtime permissions are settled before handing
 * off to MainActivity. From Android 6.0 (M) getPermission collects the permissions not yet granted
 * into mPermissionList and requests them with code 101. Below M, or when nothing is missing, it
 * goes straight to startGame. onRequestPermissionsResult runs the check again while a denied
 * permission can still show a rationale, and otherwise starts the game.
 */
package com.beldevia.zic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.beldevia.zic.hy.R;

import java.util.ArrayList;
import java.util.List;

public class LogoActivity extends Activity {
    static final String TAG = "MainActivity";

    /**
     * These permissions are rechecked on every pass, so one that is granted later drops out of the
     * next request.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds only the permissions missing at the latest check. It is cleared on each pass, so
     * repeated rounds never request a permission twice.
     */
    List<String> mPermissionList = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runtime permissions only exist from API 23. Earlier versions grant them at install, so
        // no request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        } else {
            startGame();
        }
    }

    private void getPermission() {

        mPermissionList.clear();//清空没有通过的权限
        for (String aPermission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing and is requested.
            if (ContextCompat.checkSelfPermission(this, aPermission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(aPermission);
            }
        }
        if (mPermissionList.isEmpty()) {//说明全部权限都通过了
            startGame();
        } else {//申请尚未通过的权限
            // Request code 101 must match the check in onRequestPermissionsResult, or the result
            // is ignored and the game never starts.
            ActivityCompat.requestPermissions(LogoActivity.this,
                    mPermissionList.toArray(new String[mPermissionList.size()]), 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 101) {
            // grantResults lines up index by index with the requested subset in permissions. A
            // denial that can still show a rationale restarts the cycle. A denial marked "don't
            // ask again" (rationale false) does not block. Example: READ_PHONE_STATE denied with
            // rationale true leads to getPermission again; denied permanently, the loop finishes
            // and the game starts.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(LogoActivity.this, permissions[i])) {
                    getPermission();
                    return;
                }
            }
            startGame();
        }
    }

    public void startGame(){
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // here.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
