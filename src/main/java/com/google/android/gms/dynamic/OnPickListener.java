package com.google.android.gms.dynamic;

/**
 * Receives what the icon pack screen's dialogs pick.
 */
public interface OnPickListener {
    /**
     * Stores an app as the glance entry under the given name.
     */
    void onGlanceAppPicked(AppInfo item, String name);

    /**
     * Stores a pack drawable name (value) as the icon of an app package (key).
     */
    void onIconPicked(String key, String value);
}
