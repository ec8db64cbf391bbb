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
        // super runs first, so the import task finishes its own work before the list changes.
        super.onPostExecute(entries);
        List<PackIconItem> items = new ArrayList<>();
        for (IconPackEntry entry : entries) {
            PackIconItem item = new PackIconItem();
            item.component = entry.component;
            item.drawableName = entry.drawableName;
            item.drawable = entry.drawable;
            items.add(item);
        }
        // Cleared first, so choosing another pack replaces the icons rather than adding to them.
        activity.adapter.items.clear();
        activity.adapter.addItems(items);
        // Setting the adapter again makes the list show it even if another adapter was attached.
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
