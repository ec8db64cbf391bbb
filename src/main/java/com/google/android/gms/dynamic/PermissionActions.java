package com.google.android.gms.dynamic;

/**
 * Actions that RequestPermissionActivity is started with.
 */
public class PermissionActions {
    /**
     * Opens the system screen that lets the app write system settings.
     */
    public static final String WRITE_SETTINGS = "com.selsalor.computerlauncher.action.WRITE_SETTINGS";
    /**
     * Asks for the camera permission.
     */
    public static final String CAMERA = "com.selsalor.computerlauncher.action.CAMERA";
}
