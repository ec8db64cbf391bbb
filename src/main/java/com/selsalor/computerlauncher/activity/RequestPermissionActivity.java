package com.selsalor.computerlauncher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.dynamic.PermissionActions;

/**
 * Asks for what a quick-action tile needs, then finishes: with PermissionActions.WRITE_SETTINGS the
 * system screen that lets the app write system settings, with PermissionActions.CAMERA the camera
 * permission.
 */
public class RequestPermissionActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null action matches neither constant.
        String action = getIntent().getAction();
        if (PermissionActions.WRITE_SETTINGS.equals(action)) {
            // The "package:" uri opens the settings page for this app alone.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        } else if (PermissionActions.CAMERA.equals(action)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        // Finishes at once in every case, including an unknown or missing action.
        finish();
    }
}
