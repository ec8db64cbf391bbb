package com.google.android.gms.dynamic;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * The device's Bluetooth adapter; a is null on a device without Bluetooth.
 */
public class BluetoothHelper {
    public BluetoothAdapter a;

    public BluetoothHelper(Context context) {
        a = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean a() {
        return a != null && a.isEnabled();
    }
}
