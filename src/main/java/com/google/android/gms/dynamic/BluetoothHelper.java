package com.google.android.gms.dynamic;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * The device's Bluetooth adapter; adapter is null on a device without Bluetooth.
 */
public class BluetoothHelper {
    public BluetoothAdapter adapter;

    /**
     * The context is not used, because the default adapter is process-wide.
     */
    public BluetoothHelper(Context context) {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnabled() {
        // No adapter counts as off.
        return adapter != null && adapter.isEnabled();
    }
}
