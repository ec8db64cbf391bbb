package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;

/**
 * A launchable app: label, package, activity class and icon.
 */
public class AppInfo {
    public String a;
    public String b;
    public String c;
    public Drawable d;
}
