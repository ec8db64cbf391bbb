package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may write system settings (always so before Android 6).
 */
public class WriteSettingsPermission {
    public static boolean isGranted(Context context) {
        // canWrite exists only from Android 6, so the version check must come first.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
