/*
 * Reads the system setting that makes the screen rotate with the device.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads whether the screen rotates with the device.
 */
public class RotationHelper {
    public Context context;

    public RotationHelper(Context context) {
        this.context = context;
    }

    public boolean isAutoRotateOn() {
        // The value 1 means on. A missing setting reads as 0, so it returns false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
