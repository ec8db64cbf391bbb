package com.google.android.gms.dynamic;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * The audio manager, and whether the app may change Do Not Disturb (always so before Android 6).
 */
public class AudioHelper {
    public AudioManager a;
    public Context b;

    public AudioHelper(Context context) {
        b = context;
        a = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean a() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        NotificationManager manager = (NotificationManager) b.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.isNotificationPolicyAccessGranted();
    }
}
