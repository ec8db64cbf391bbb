/*
 * A glance grid entry that fills an item_app row with its icon and label and attaches its own
 * click listener.
 */
package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.computerlauncher.R;

/**
 * A glance grid entry: package name (null for date/time), label, icon, type and click listener.
 */
public class GlanceGridItem extends ListItem {
    public String packageName;
    public String label;
    public Drawable icon;
    public int type;
    public View.OnClickListener clickListener;

    public GlanceGridItem(String packageName, String label, Drawable icon, int type) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public void bind(View row) {
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(icon);
        ((TextView) row.findViewById(R.id.label)).setText(label);
        // Set on every bind because rows are reused, so a null listener clears the previous item's
        // listener. ItemAdapter sets its own listener after bind when it has one, and that one
        // replaces this.
        row.setOnClickListener(clickListener);
    }
}
