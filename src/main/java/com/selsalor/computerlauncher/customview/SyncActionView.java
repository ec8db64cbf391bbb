/*
 * Mirrors and changes the system-wide automatic sync switch. init and refresh read
 * ContentResolver's master sync flag into syncEnabled and into the TransitionDrawable background.
 * On click, WindowActionView flips the flag and calls scheduleSyncWrite, whose SyncRunnable writes
 * the flag back after 500 ms.
 */
package com.selsalor.computerlauncher.customview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;

public class SyncActionView extends AppCompatTextView implements ActionTile {

    public TransitionDrawable transition;
    public boolean syncEnabled = false;


    public Handler handler;

    public SyncActionView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);
    }

    public SyncActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);
    }

    public SyncActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.handler = new Handler();
        this.syncEnabled = ContentResolver.getMasterSyncAutomatically();

        // The background must be a TransitionDrawable; any other drawable makes this cast throw
        // during construction.
        transition = (TransitionDrawable) getBackground();
        transition.setCrossFadeEnabled(true);
    }

    public void refresh() {
        syncEnabled = ContentResolver.getMasterSyncAutomatically();

        if (syncEnabled) {
            transition.startTransition(0);
        } else {
            transition.resetTransition();
        }
    }

    public boolean getState() {
        return syncEnabled;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing queued callbacks on detach means a tap made less than 500 ms before the view
        // leaves the window is never written.
        this.handler.removeCallbacksAndMessages(null);
    }

    public class SyncRunnable implements Runnable {
        @Override
        public void run() {
            ContentResolver.setMasterSyncAutomatically(syncEnabled);
        }
    }

    public void scheduleSyncWrite() {
        // Rapid taps collapse into one write of the last value, since each call first cancels the
        // pending runnable.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SyncRunnable(), 500);
    }
}
