package com.google.android.gms.dynamic;

import android.content.Context;

/**
 * Holds the context the airplane tile reads settings and starts screens with.
 */
public class SettingsHelper {
    /**
     * The context passed in is the one used for reads and starts.
     */
    public Context context;

    public SettingsHelper(Context context) {
        this.context = context;
    }
}
