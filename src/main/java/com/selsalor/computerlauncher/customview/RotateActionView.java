/*
 * Mirrors and changes the system auto-rotate setting. init and refresh read it through
 * RotationHelper into enabled and show it on a two-layer TransitionDrawable background. On click,
 * WindowActionView flips enabled, animates, and calls scheduleSettingsWrite. The delayed
 * RotationRunnable then writes the flag's value at run time into Settings.System.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.RotationHelper;

public class RotateActionView extends AppCompatTextView implements ActionTile {

    public Context context;
    public TransitionDrawable transition;

    public RotationHelper rotationManager;

    public boolean enabled = false;

    public Handler handler = new Handler();

    public RotateActionView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);
    }

    public RotateActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);
    }

    public RotateActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }




    public void init(Context context) {
        this.context = context;
        this.handler = new Handler();
        this.rotationManager = new RotationHelper(this.context);
        this.enabled = this.rotationManager.isAutoRotateOn();

        // The background must be a TransitionDrawable: any other drawable fails this cast, and a
        // null background fails on the next line; cross-fade hides the first layer as the second
        // shows.
        transition = (TransitionDrawable) getBackground();
        transition.setCrossFadeEnabled(true);

    }

    public boolean getState() {
        return enabled;
    }

    /**
     * Dropping queued callbacks debounces taps: two taps within 300 ms, off to on to off, leave a
     * single write of 0 after the last tap.
     */
    public void scheduleSettingsWrite() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new RotationRunnable(), 300);
    }

    public class RotationRunnable implements Runnable {

        @Override
        public final void run() {
            // Writing ACCELEROMETER_ROTATION needs the write-settings permission, which
            // WindowActionView checks before it calls scheduleSettingsWrite.
            if (rotationManager != null) {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
            }
        }
    }

    public void refresh() {
        // rotationManager.isAutoRotateOn() is called before the null check below, so that check
        // never protects this call.
        enabled = rotationManager.isAutoRotateOn();
        // startTransition(0) jumps straight to the second layer with no animation, while
        // resetTransition returns to the first, so attaching never animates.
        if (rotationManager != null && enabled) {
            transition.startTransition(0);
        } else {
            transition.resetTransition();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refresh();
    }
}
