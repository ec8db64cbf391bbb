/*
 * Mirrors and changes whether the ringer is silent. init and refresh read the ringer mode through
 * AudioHelper's AudioManager into silenced and show it on a two-layer TransitionDrawable
 * background. WindowActionView flips silenced, animates, then calls toggleRingerMode. After a 300
 * ms debounce, toggleRingerMode either applies the matching ringer mode or, when silencing lacks
 * notification-policy access, opens the access settings screen instead.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.AudioHelper;
import com.selsalor.computerlauncher.R;

public class SilentActionView extends AppCompatTextView implements ActionTile {

    public boolean silenced = false;
    public TransitionDrawable transition;
    public Handler handler;

    public AudioHelper helper;

    public SilentActionView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);
    }

    public SilentActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);
    }

    public SilentActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.handler = new Handler();
        this.helper = new AudioHelper(context);

        // A missing AudioManager counts as not silenced, so the tile then starts in its off look.
        silenced = helper.audioManager != null && helper.audioManager.getRingerMode()
                == AudioManager.RINGER_MODE_SILENT;

        // getBackground must return a TransitionDrawable, or this cast throws during construction.
        transition = (TransitionDrawable) getBackground();
        transition.setCrossFadeEnabled(true);
    }

    /**
     * Rereads the real ringer mode into silenced, so the flag and the drawable follow it.
     */
    public void refresh() {
        silenced = helper != null && (helper.audioManager != null && helper.audioManager.getRingerMode()
                == AudioManager.RINGER_MODE_SILENT);
        if (silenced) {
            transition.startTransition(0);
        } else {
            transition.resetTransition();
        }
    }

    public boolean getState() {
        return silenced;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refresh();
    }

    public void toggleRingerMode() {
        // Cancelling queued callbacks keeps only the last tap, and the delayed task reads silenced
        // when it runs, not when it was posted.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (helper == null) {
                return;
            }
            // For example, silenced true picks RINGER_MODE_SILENT and silenced false picks
            // RINGER_MODE_NORMAL.
            int ringerMode = silenced ? AudioManager.RINGER_MODE_SILENT :
                    AudioManager.RINGER_MODE_NORMAL;
            // Silencing needs notification policy access; ask for it first
            if (silenced && !helper.hasPolicyAccess()) {
                try {
                    // Below Android M no settings screen opens and the ringer is left as it was,
                    // since this branch never reaches setRingerMode.
                    if (!helper.hasPolicyAccess() && Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(android.provider.Settings
                                .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getContext().startActivity(intent);
                    }
                } catch (Throwable t) {
                    // If the settings screen cannot be started, a short toast appears and the
                    // ringer mode stays unchanged.
                    Toast.makeText(getContext(), R.string.toast_backup_error,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                helper.audioManager.setRingerMode(ringerMode);
            }
        }, 300);
    }
}
