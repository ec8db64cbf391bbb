/*
 * Builds and shows a dialog at once, with a title, a message and a single positive button whose
 * tap is passed to the listener.
 */
package com.google.android.gms.dynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows an alert with one button.
 */
public class Alerts {
    /**
     * Returns as soon as the dialog is shown. The listener runs later, when the button is tapped.
     */
    public static void show(Context context, String title, String message, String positive,
                         DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .show();
    }
}
