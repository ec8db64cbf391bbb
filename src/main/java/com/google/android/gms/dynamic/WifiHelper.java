/*
 * Gets the Wi-Fi system service.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Gives the Wi-Fi manager.
 */
public class WifiHelper {
    public Context context;

    public WifiHelper(Context context) {
        this.context = context;
    }

    public WifiManager getWifiManager() {
        // Uses the application context, so the manager is not tied to an activity's context. The
        // service is looked up again on each call.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
