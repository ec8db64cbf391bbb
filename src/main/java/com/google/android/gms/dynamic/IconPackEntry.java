package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;

/**
 * An icon pack entry: component, drawable name and the drawable.
 */
public class IconPackEntry {
    public String a;
    public String b;
    public Drawable c;

    public IconPackEntry(String component, String name, Drawable drawable) {
        a = component;
        b = name;
        c = drawable;
    }
}
