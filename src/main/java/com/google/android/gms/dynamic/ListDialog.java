/*
 * Shows a RecyclerView inside an AlertDialog, with an optional title and an optional button that
 * closes the dialog. The Builder collects the settings, and build creates the dialog at once from
 * them. Changes made to the Builder after build do not reach that dialog. show and dismiss act on
 * the one dialog that was created.
 */
package com.google.android.gms.dynamic;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A dialog showing a list.
 */
public class ListDialog {
    public AlertDialog dialog;

    public ListDialog(Builder builder) {
        RecyclerView list = new RecyclerView(builder.context);
        // With no layout manager given, the list is vertical.
        list.setLayoutManager(builder.layoutManager != null ? builder.layoutManager : new LinearLayoutManager(builder.context));
        // A null adapter leaves the list empty.
        list.setAdapter(builder.adapter);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context).setTitle(builder.title).setView(list);
        // 0 means negativeText was never called, so the dialog has no button.
        if (builder.negative != 0) {
            // A null listener means the button only closes the dialog.
            dialogBuilder.setNegativeButton(builder.negative, null);
        }
        dialog = dialogBuilder.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        public Context context;
        public CharSequence title;
        public RecyclerView.Adapter<?> adapter;
        public RecyclerView.LayoutManager layoutManager;
        public int negative;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The text is read from resources here. Without this call the title stays null and the
         * dialog shows none.
         */
        public Builder title(int title) {
            this.title = context.getText(title);
            return this;
        }

        /**
         * A null layout manager gives a vertical list.
         */
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * A button with this text that closes the dialog.
         */
        public Builder negativeText(int text) {
            // Holds a string resource id. 0 is the value that means no button.
            negative = text;
            return this;
        }

        public ListDialog build() {
            return new ListDialog(this);
        }
    }
}
