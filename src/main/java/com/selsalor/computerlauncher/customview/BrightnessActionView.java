/*
 * Brightness tile that steps the system SCREEN_BRIGHTNESS setting, on its 0 to 255 scale, through
 * the levels 0, 102, 153, 204 and 255 and shows a percent label. performAction needs the
 * write-settings permission. Without it, the tile opens RequestPermissionActivity with the
 * WRITE_SETTINGS action; with it, the tile posts stepBrightness. refreshLabel sets the label from
 * the current value when the view attaches. getState always returns true.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.PermissionActions;
import com.google.android.gms.dynamic.WriteSettingsPermission;
import com.selsalor.computerlauncher.activity.RequestPermissionActivity;

public class BrightnessActionView extends AppCompatTextView implements ActionTile {
    public Context context;
    public Handler handler;

    public BrightnessActionView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        this.init(context);
    }

    public BrightnessActionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        this.init(context);
    }

    public BrightnessActionView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Bound to the Looper of the thread that constructs the view.
        this.handler = new Handler();
    }

    public final void setBrightnessValue(int value) {
        // Writing system settings needs the write-settings permission; performAction checks for it
        // before any step.
        Settings.System.putInt(this.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }

    public int getScreenBrightness() {
        try {
            return Settings.System.getInt(this.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException unused) {
            // A missing setting reads as 0, which stepBrightness treats as the lowest band and
            // raises to 102.
            return 0;
        }
    }

    @Override
    public boolean getState() {
        return true;
    }

    @Override
    public void performAction() {
        // Clears anything still queued on this view's handler.
        this.handler.removeCallbacksAndMessages(null);
        if (!WriteSettingsPermission.isGranted(this.context)) {
            Intent intent = new Intent(this.context, RequestPermissionActivity.class);
            // NEW_TASK allows the start from a non-Activity context, and CLEAR_TOP reuses an
            // existing RequestPermissionActivity instance in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(PermissionActions.WRITE_SETTINGS);
            this.context.startActivity(intent);
        } else {
            // Posting runs the step on a later pass of the current thread's message loop, not
            // inside this call.
            new Handler().post(this::stepBrightness);
        }
    }

    /**
     * Moves to the next level above the current band and wraps from the top back to 0. For
     * example, a reading of 120 falls in the band up to 153, so 204 is written and "75%" is shown;
     * 255 goes to 0 with "0%". A value above 255 returns without writing or changing the label.
     */
    public void stepBrightness() {
        int screenBrightness = getScreenBrightness();
        String label;
        if (screenBrightness <= 51) {
            setBrightnessValue(102);
            label = "25%";
        } else if (screenBrightness <= 102) {
            setBrightnessValue(153);
            label = "50%";
        } else {
            if (screenBrightness <= 153) {
                setBrightnessValue(204);
                label = "75%";
            } else if (screenBrightness <= 204) {
                setBrightnessValue(255);
                label = "100%";
            } else if (screenBrightness <= 255) {
                setBrightnessValue(0);
                label = "0%";
            } else {
                return;
            }
        }

        setText(label);
    }

    public void refreshLabel() {
        int screenBrightness = getScreenBrightness();
        // The labels match the levels stepBrightness() sets: 102 is "25%", 153 "50%" and 204 "75%".
        if (screenBrightness <= 51) {
            setText("0%");
        } else if (screenBrightness <= 102) {
            setText("25%");
        } else if (screenBrightness <= 153) {
            setText("50%");
        } else if (screenBrightness <= 204) {
            setText("75%");
        } else if (screenBrightness >= 204 && screenBrightness < 255) {
            setText("75%");
        } else if (screenBrightness == 255) {
            setText("100%");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setting the label on attach makes it match the brightness each time the tile is shown.
        refreshLabel();
    }
}
