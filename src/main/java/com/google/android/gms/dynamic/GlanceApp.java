package com.google.android.gms.dynamic;

/**
 * An entry picked on the glance grid; type is: 0 an app, 2 the date/time entry.
 */
public class GlanceApp extends AppInfo {
    /**
     * Type 2 opens the date settings instead of starting an app.
     */
    public int type;
}
