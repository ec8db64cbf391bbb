package com.google.android.gms.dynamic;

import android.app.backup.BackupManager;
import android.content.Context;

/**
 * Tells Android's backup service that the app's data changed.
 */
public class oUa {
    public BackupManager b;

    public static oUa a(Context context) {
        oUa manager = new oUa();
        manager.b = new BackupManager(context);
        return manager;
    }

    public void a() {
        b.dataChanged();
    }
}
