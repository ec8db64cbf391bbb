package com.google.android.gms.dynamic;

import android.app.backup.BackupManager;
import android.content.Context;

/**
 * Tells Android's backup service that the app's data changed.
 */
public class BackupHelper {
    public BackupManager b;

    public static BackupHelper a(Context context) {
        BackupHelper manager = new BackupHelper();
        manager.b = new BackupManager(context);
        return manager;
    }

    public void a() {
        b.dataChanged();
    }
}
