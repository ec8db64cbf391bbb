/*
 * Mirrors and changes the Wi-Fi radio state read through WifiHelper. init sets wifiEnabled and the
 * TransitionDrawable background, and refresh resyncs them on attach. On click, WindowActionView
 * flips the flag and animates, then scheduleWifiToggle posts WifiRunnable after 300 ms to apply
 * it. When the system refuses the change, the runnable opens the Wi-Fi settings screen, and if
 * even that fails it shows a toast.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.WifiHelper;
import com.selsalor.computerlauncher.R;

public class WifiActionView extends AppCompatTextView implements ActionTile {

    public TransitionDrawable transition;
    public Handler handler;

    public WifiHelper wifiHelper;

    public boolean wifiEnabled = false;

    public WifiActionView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);
    }

    public WifiActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);
    }

    public WifiActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.handler = new Handler();
        this.wifiHelper = new WifiHelper(context);
        // The constructor reads the Wi-Fi state directly, so a null return from
        // wifiHelper.getWifiManager() fails during construction.
        this.wifiEnabled = wifiHelper.getWifiManager().isWifiEnabled();

        // The background has to be a TransitionDrawable, or this cast throws during construction.
        transition = (TransitionDrawable) getBackground();
        transition.setCrossFadeEnabled(true);
    }



    public void scheduleWifiToggle() {
        // Cancelling the pending runnable first means taps within 300 ms end in one request for
        // the last value: off to on to off asks for off once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new WifiRunnable(), 300);

    }

    /**
     * Rereads the real Wi-Fi state into wifiEnabled, so the next tap flips the shown one.
     */
    public void refresh() {
        // A null wifiHelper yields false, so the tile then shows its off look.
        wifiEnabled = wifiHelper != null && wifiHelper.getWifiManager().isWifiEnabled();
        if (wifiEnabled) {
            transition.startTransition(0);
        } else {
            transition.resetTransition();
        }
    }

    public boolean getState() {
        return wifiEnabled;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refresh();
    }

    private class WifiRunnable implements Runnable {
        @Override
        public void run() {
            if (wifiHelper != null) {
                try {
                    // setWifiEnabled throws, or returns false, when the app may not change Wi-Fi;
                    // the catch below handles both cases.
                    if (!wifiHelper.getWifiManager().setWifiEnabled(wifiEnabled)) {
                        throw new IllegalStateException("Wi-Fi state not changed");
                    }
                } catch (Exception e) {
                    // Fall back to the system Wi-Fi settings screen
                    try {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        // FLAG_ACTIVITY_NEW_TASK is needed because wifiHelper.context need not be
                        // an Activity; setFlags replaces any flags rather than adding to them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wifiHelper.context.startActivity(intent);
                    } catch (Exception ex) {
                        // Reached only when neither the direct change nor the settings screen
                        // worked; wifiEnabled keeps the tapped value until the next refresh.
                        Toast.makeText(wifiHelper.context, R.string.toast_backup_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
