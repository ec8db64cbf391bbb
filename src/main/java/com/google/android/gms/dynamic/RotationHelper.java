package com.google.android.gms.dynamic;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads whether the screen rotates with the device.
 */
public class RotationHelper {
    public Context a;

    public RotationHelper(Context context) {
        a = context;
    }

    public boolean a() {
        return Settings.System.getInt(a.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
