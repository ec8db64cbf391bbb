package com.selsalor.computerlauncher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.dynamic.wUa;

/**
 * Asks for what a quick-action tile needs, then finishes: with wUa.a the system screen that lets
 * the app write system settings, with wUa.e the camera permission.
 */
public class RequestPermissionActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (wUa.a.equals(action)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        } else if (wUa.e.equals(action)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        finish();
    }
}
