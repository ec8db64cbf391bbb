package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;

/**
 * An icon pack entry: component, drawable name and the drawable.
 */
public class IconPackEntry {
    public String component;
    public String drawableName;
    public Drawable drawable;

    /**
     * component is the appfilter attribute as written and may be null.
     */
    public IconPackEntry(String component, String name, Drawable drawable) {
        this.component = component;
        this.drawableName = name;
        this.drawable = drawable;
    }
}
