/*
 * Quick-settings tile for airplane mode. init reads the mode once from Settings.Global into
 * airplaneModeOn, and getState returns that cached value. refresh reads the setting again each
 * time the view attaches and colors the background from it, without updating the cached field.
 * performAction does not change the mode; it opens the system airplane-mode settings screen.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.SettingsHelper;
import com.selsalor.computerlauncher.R;

public class AirPlaneActionView extends AppCompatTextView implements ActionTile {
    public SettingsHelper settingsHelper;
    /**
     * Written only in init, so it reflects the setting at construction time.
     */
    public boolean airplaneModeOn;

    public AirPlaneActionView(Context context) {
        super(context,
                null,
                android.R.attr.textViewStyle);
        this.airplaneModeOn = false;
        this.init(context);
    }

    public AirPlaneActionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        this.airplaneModeOn = false;
        this.init(context);
    }

    public AirPlaneActionView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.airplaneModeOn = false;
        this.init(context);
    }

    public void init(Context context) {
        this.settingsHelper = new SettingsHelper(context);
        // A missing setting defaults to 0, which counts as off.
        this.airplaneModeOn = Settings.Global.getInt(this.settingsHelper.context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public boolean getState() {
        return this.airplaneModeOn;
    }

    public void performAction() {
        // Nothing happens when settingsHelper is null.
        if (this.settingsHelper != null) {
            try {
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK is needed because this may start from a non-Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.settingsHelper.context.startActivity(intent);
            } catch (Exception unused) {
                // If the settings screen cannot be started, for example when no activity handles
                // the action, a short toast is shown instead.
                Toast.makeText(this.settingsHelper.context, R.string.toast_backup_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void refresh() {
        boolean modeOn = this.settingsHelper != null
                && Settings.Global.getInt(this.settingsHelper.context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        // The enabled color is used only when the helper exists and the setting is nonzero; every
        // other case gets the disabled color.
        setBackgroundColor(getResources().getColor(modeOn ? R.color.enable_bg_color : R.color.disable_bg_color));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recoloring on attach makes the tile match the current setting each time it is shown.
        refresh();
    }
}
