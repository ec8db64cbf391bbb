package com.google.android.gms.dynamic;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission check that works on every Android version.
 */
public class re {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
