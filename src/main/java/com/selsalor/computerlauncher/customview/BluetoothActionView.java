/*
 * Bluetooth tile. The background is a TransitionDrawable whose two layers cross-fade to show off
 * and on. init and refresh copy the adapter state from BluetoothHelper into enabled and move the
 * transition to match at once. performAction cancels any pending toggle and posts
 * ToggleBluetoothTask after 300 ms. That task enables or disables the adapter from the cached
 * flag.
 */
package com.selsalor.computerlauncher.customview;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.BluetoothHelper;

public class BluetoothActionView extends AppCompatTextView implements ActionTile {
    public BluetoothHelper bluetoothHelper;
    public Handler handler;
    public boolean enabled;
    public TransitionDrawable transition;

    public BluetoothActionView(Context context) {
        super(context,
                null,
                android.R.attr.textViewStyle);
        this.enabled = false;
        this.init(context);
    }

    public BluetoothActionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        this.enabled = false;
        this.init(context);
    }

    public BluetoothActionView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.enabled = false;
        this.init(context);
    }

    public void init(Context context) {
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // the view must be created on a Looper thread such as the UI thread.
        this.handler = new Handler();
        // The background must be a TransitionDrawable; any other drawable throws
        // ClassCastException, and a null background fails on setCrossFadeEnabled below.
        this.transition = (TransitionDrawable) getBackground();
        this.bluetoothHelper = new BluetoothHelper(context);
        this.enabled = this.bluetoothHelper.isEnabled();
        this.transition.setCrossFadeEnabled(true);
    }

    public boolean getState() {
        return this.enabled;
    }

    public void performAction() {
        // Clearing every pending callback means taps within 300 ms of each other lead to a single
        // ToggleBluetoothTask run.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new ToggleBluetoothTask(), 300);
    }

    public void refresh() {
        this.enabled = this.bluetoothHelper != null && this.bluetoothHelper.isEnabled();
        if (this.enabled) {
            // A duration of 0 jumps straight to the second layer; resetTransition shows the first
            // layer again.
            this.transition.startTransition(0);
        } else {
            this.transition.resetTransition();
        }
    }

    private class ToggleBluetoothTask implements Runnable {

        @Override
        public void run() {
            if (bluetoothHelper != null) {
                try {
                    if (bluetoothHelper.adapter == null) {
                        // getDefaultAdapter returns null on devices without Bluetooth; the enable
                        // or disable call then throws, and the catch below swallows it.
                        bluetoothHelper.adapter = BluetoothAdapter.getDefaultAdapter();
                    }
                    // Applies the cached enabled flag as it is; performAction() never flips this
                    // flag, and any error from the adapter is swallowed.
                    if (enabled) {
                        bluetoothHelper.adapter.enable();
                    } else {
                        bluetoothHelper.adapter.disable();
                    }
                } catch (Throwable unused) {
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }
}
