/*
 * Lists the launchable apps, leaving out this launcher, in a select-app dialog. On a background
 * thread it turns each app into a row with its label and package. On the main thread it sets the
 * adapter's tap listener and adds the rows. A tap stores drawableName as that app's icon through
 * onIconPicked and closes the dialog.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import com.selsalor.computerlauncher.model.SelectAppItemView;

import java.util.ArrayList;

/**
 * Fills the "select app" dialog with the launchable apps; a tap gives the app the pack drawable
 * and closes the dialog.
 */
public class LoadSelectAppsTask extends AsyncTask<Void, Void, ArrayList<SelectAppItemView>> {
    public Context context;
    /**
     * The caller's list. Rows are appended to it and the same list is returned.
     */
    public ArrayList<SelectAppItemView> rows;
    public Context rowContext;
    public ItemAdapter<SelectAppItemView> adapter;
    public OnPickListener listener;
    public String drawableName;
    public ListDialog dialog;

    public LoadSelectAppsTask(Context context, ArrayList<SelectAppItemView> rows, Context rowContext, ItemAdapter<SelectAppItemView> adapter,
               OnPickListener listener, String drawableName, ListDialog dialog) {
        this.context = context;
        this.rows = rows;
        this.rowContext = rowContext;
        this.adapter = adapter;
        this.listener = listener;
        this.drawableName = drawableName;
        this.dialog = dialog;
    }

    @Override
    protected ArrayList<SelectAppItemView> doInBackground(Void... params) {
        // getApps also loads every app's icon, and this work runs off the main thread here.
        for (AppInfo app : AppRepository.getInstance().getApps(context, false)) {
            SelectAppItemView row = new SelectAppItemView();
            // Each row gets rowContext rather than context.
            row.setContext(rowContext);
            row.label = app.label;
            row.packageName = app.packageName;
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onPostExecute(ArrayList<SelectAppItemView> result) {
        // Set before addItems so that every row bound from these items sends taps here.
        adapter.listener = (v, list, item, position) -> {
            // The tapped app's package becomes the key and drawableName the value.
            listener.onIconPicked(item.packageName, drawableName);
            dialog.dismiss();
            return true;
        };
        // Appends to whatever the adapter already holds.
        adapter.addItems(result);
    }
}
