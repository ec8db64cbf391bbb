/*
 * Checks whether a package is installed, and shows short toasts.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Package and toast helpers.
 */
public class AppUtils {
    public static boolean isInstalled(String packageName, PackageManager pm) {
        // A null or empty name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only the lookup matters. A missing package throws NameNotFoundException and so
            // returns false.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
