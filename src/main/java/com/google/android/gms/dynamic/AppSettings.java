package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsalor.computerlauncher.AppObject;

/**
 * The app's settings: the chosen icon pack, and the icon chosen for each app (key = app package,
 * value = drawable name in the chosen pack).
 */
public class AppSettings {
    public static final String ICON_PACK = "icon_pack";

    public SharedPreferences preferences;

    public static AppSettings get() {
        // A new object on each call, reading the shared settings file; needs AppObject.instance
        // set.
        AppSettings settings = new AppSettings();
        settings.preferences = AppObject.instance.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        return settings;
    }

    /**
     * The chosen icon pack's package, or null.
     */
    public String getIconPack() {
        // Null until a pack is chosen.
        return preferences.getString(ICON_PACK, null);
    }
}
