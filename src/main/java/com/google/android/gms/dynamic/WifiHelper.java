package com.google.android.gms.dynamic;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Gives the Wi-Fi manager.
 */
public class WifiHelper {
    public Context a;

    public WifiHelper(Context context) {
        a = context;
    }

    public WifiManager a() {
        return (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
