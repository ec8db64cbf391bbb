package com.google.android.gms.dynamic;

import android.content.Context;

import com.selsalor.computerlauncher.activity.PickIconActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an icon pack off the main thread, with the import task's progress dialog, then shows its
 * icons on the icon pack screen.
 */
public class LoadIconPackTask extends PickIconActivity.ImportIconPackTask {
    public PickIconActivity activity;

    public LoadIconPackTask(Context context, PickIconActivity activity, String pack) {
        super(context, pack);
        this.activity = activity;
    }

    @Override
    public void onPostExecute(ArrayList<IconPackEntry> entries) {
        super.onPostExecute(entries);
        List<PackIconItem> items = new ArrayList<>();
        for (IconPackEntry entry : entries) {
            PackIconItem item = new PackIconItem();
            item.g = entry.a;
            item.h = entry.b;
            item.f = entry.c;
            items.add(item);
        }
        activity.adapter.s.clear();
        activity.adapter.a(items);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
