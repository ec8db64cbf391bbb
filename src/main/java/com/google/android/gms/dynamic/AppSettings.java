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

    public SharedPreferences a;

    public static AppSettings a() {
        AppSettings settings = new AppSettings();
        settings.a = AppObject.a_3.a().getSharedPreferences("settings", Context.MODE_PRIVATE);
        return settings;
    }

    /**
     * The chosen icon pack's package, or null.
     */
    public String D() {
        return a.getString(ICON_PACK, null);
    }
}
