package com.google.android.gms.dynamic;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * The audio manager, and whether the app may change Do Not Disturb (always so before Android 6).
 */
public class AudioHelper {
    public AudioManager audioManager;
    public Context context;

    public AudioHelper(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean hasPolicyAccess() {
        // Before Android 6 there is no policy access to grant, so access is assumed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as no access.
        return manager != null && manager.isNotificationPolicyAccessGranted();
    }
}
