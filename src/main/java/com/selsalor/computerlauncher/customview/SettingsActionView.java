/*
 * Opens the main system settings screen when its tile is clicked; the tile has no state, so
 * refresh does nothing and getState always reports false.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;

public class SettingsActionView extends AppCompatTextView implements ActionTile {
    public Context context;
    
    public SettingsActionView(Context context) {
        // Using textViewStyle as the default style makes a tile built in code match one inflated
        // from a layout.
        super(context, null, android.R.attr.textViewStyle);
        setContext(context);
    }

    public SettingsActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setContext(context);
    }

    public SettingsActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void refresh() {

    }

    public boolean getState() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refresh();
    }

    public void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK lets the stored context start the activity even when it is
            // not an Activity; any failure to start is ignored without a message.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
            
        }
    }
}
