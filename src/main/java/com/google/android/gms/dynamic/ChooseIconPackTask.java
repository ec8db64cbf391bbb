/*
 * Makes a pack the chosen one. First it stores the pack in the settings on a background thread.
 * Then, on the main thread, it updates the pick-icon screen's name label and pack icon and starts
 * loading the pack's icons.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.activity.PickIconActivity;
import com.selsalor.computerlauncher.model.SelectAppItemView;

/**
 * Makes a pack the chosen one: stores it, shows it on the icon pack screen and loads its icons.
 */
public class ChooseIconPackTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public PickIconActivity activity;
    public String pack;

    public ChooseIconPackTask(Context context, PickIconActivity activity, String pack, SelectAppItemView item) {
        this.context = context;
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // commit runs here, off the main thread, so the pack is stored before onPostExecute shows
        // it.
        AppSettings.get().preferences.edit().putString(AppSettings.ICON_PACK, pack).commit();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The label shows the pack's package name.
        activity.iconPackName.setText(pack);
        // If the pack is not installed, IconLoader shows the launcher icon instead.
        IconLoader.with(context).load(IconLoader.PACKAGE_PREFIX + pack).fallback(R.drawable.ic_launcher).into(activity.packIcon);
        // Runs on the thread pool, so this load does not wait behind other AsyncTasks queued on
        // the default serial executor.
        new LoadIconPackTask(context, activity, pack).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
