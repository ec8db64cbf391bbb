/*
 * Wraps a BackupManager so callers can report that the app's data changed and a backup should be
 * scheduled.
 */
package com.google.android.gms.dynamic;

import android.app.backup.BackupManager;
import android.content.Context;

/**
 * Tells Android's backup service that the app's data changed.
 */
public class BackupHelper {
    public BackupManager backupManager;

    /**
     * Each call creates a new helper around a new BackupManager for the given context.
     */
    public static BackupHelper from(Context context) {
        BackupHelper manager = new BackupHelper();
        manager.backupManager = new BackupManager(context);
        return manager;
    }

    public void dataChanged() {
        backupManager.dataChanged();
    }
}
