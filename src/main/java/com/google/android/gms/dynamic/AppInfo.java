package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;

/**
 * A launchable app: label, package, activity class and icon.
 */
public class AppInfo {
    public String label;
    public String packageName;
    /**
     * With packageName, this activity class name starts the app.
     */
    public String className;
    public Drawable icon;
}
