/*
 * Opens the system location-source settings screen when its tile is clicked; the tile keeps no
 * on/off state, so refresh does nothing and getState always reports false. WindowActionView calls
 * openLocationSettings on click, which uses the context stored at construction.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;

public class LocationActionView extends AppCompatTextView implements ActionTile {

    public Context context;

    public LocationActionView(Context context) {
        // Passing android.R.attr.textViewStyle as the default style gives a tile built in code the
        // same theme text style as one inflated from XML.
        super(context, null, android.R.attr.textViewStyle);
        setContext(context);
    }

    public LocationActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setContext(context);
    }

    public LocationActionView(Context context, AttributeSet attrs, int defStyle) {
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

    public void openLocationSettings() {
        // Any failure to start the activity, such as no activity handling the action, is printed
        // and swallowed, so the click then does nothing visible.
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
