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

    public ListDialog(a builder) {
        RecyclerView list = new RecyclerView(builder.context);
        list.setLayoutManager(builder.layoutManager != null ? builder.layoutManager : new LinearLayoutManager(builder.context));
        list.setAdapter(builder.adapter);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context).setTitle(builder.b).setView(list);
        if (builder.negative != 0) {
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

    public static class a {
        public Context context;
        public CharSequence b;
        public RecyclerView.Adapter<?> adapter;
        public RecyclerView.LayoutManager layoutManager;
        public int negative;

        public a(Context context) {
            this.context = context;
        }

        public a d(int title) {
            b = context.getText(title);
            return this;
        }

        /**
         * A null layout manager gives a vertical list.
         */
        public a a(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * A button with this text that closes the dialog.
         */
        public a b(int text) {
            negative = text;
            return this;
        }

        public ListDialog a() {
            return new ListDialog(this);
        }
    }
}
