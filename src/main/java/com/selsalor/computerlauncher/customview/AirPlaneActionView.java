package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.SettingsHelper;
import com.selsalor.computerlauncher.R;

/**
 * Quick-action tile for airplane mode; the app can't switch the mode itself, so a tap opens the
 * system settings screen.
 */
public class AirPlaneActionView extends AppCompatTextView implements ActionTile {
    public SettingsHelper settingsHelper;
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

    public AirPlaneActionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.airplaneModeOn = false;
        this.init(context);
    }

    public void init(Context context) {
        SettingsHelper helper;
        boolean modeOn;

        this.settingsHelper = new SettingsHelper(context);
        helper = this.settingsHelper;
        modeOn = false;
        // A nonzero "airplane_mode_on" global setting means on; 0 is also the default when the
        // setting is absent.
        if (Settings.Global.getInt(helper.context.getContentResolver(), "airplane_mode_on", 0) != 0)
            modeOn = true;
        this.airplaneModeOn = modeOn;
    }

    public boolean getState() {
        return this.airplaneModeOn;
    }

    public void performAction() {
        if (this.settingsHelper != null) {
            try {
                Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because this may start from a
                // non-Activity context.
                intent.setFlags(268435456);
                this.settingsHelper.context.startActivity(intent);
            } catch (Exception unused) {
                Toast.makeText(this.settingsHelper.context, R.string.toast_backup_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Recolors from the live setting each time rather than from the cached airplaneModeOn field.
     */
    public void refresh() {
        boolean modeOn;
        Resources resources;
        int i;

        SettingsHelper helper = this.settingsHelper;
        if (helper != null && Settings.Global.getInt(helper.context.getContentResolver(), "airplane_mode_on", 0) != 0) {
            modeOn = true;
        } else {
            modeOn = false;
        }
        if (modeOn) {
            resources = getResources();
            i = R.color.enable_bg_color;
        } else {
            resources = getResources();
            i = R.color.disable_bg_color;
        }
        setBackgroundColor(resources.getColor(i));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }
}
