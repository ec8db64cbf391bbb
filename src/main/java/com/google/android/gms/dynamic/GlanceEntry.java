package com.google.android.gms.dynamic;

/**
 * The glance entry: app package, activity class and the name it is shown under.
 */
public class GlanceEntry {
    /**
     * The three values are stored as strings under "package", "class" and "name" in the glance
     * file.
     */
    public String packageName;
    public String className;
    public String name;
}
