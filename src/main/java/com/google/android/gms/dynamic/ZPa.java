package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.activity.PickIconActivity;
import com.selsalor.computerlauncher.model.SelectAppItemView;

/**
 * Makes a pack the chosen one: stores it, shows it on the icon pack screen and loads its icons.
 */
public class ZPa extends AsyncTask<Void, Void, Void> {
    public Context context;
    public PickIconActivity activity;
    public String pack;

    public ZPa(Context context, PickIconActivity activity, String pack, SelectAppItemView item) {
        this.context = context;
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    protected Void doInBackground(Void... params) {
        pUa.a().a.edit().putString(pUa.ICON_PACK, pack).commit();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.iconPackName.setText(pack);
        um.c(context).a(um.PACKAGE_PREFIX + pack).a(R.drawable.ic_launcher).a(activity.packIcon);
        new YPa(context, activity, pack).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
