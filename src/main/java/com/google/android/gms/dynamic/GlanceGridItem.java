package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.computerlauncher.R;

/**
 * A glance grid entry: package b (null for date/time), label a, icon d, type f, click listener j.
 */
public class GlanceGridItem extends ListItem {
    public String b;
    public String a;
    public Drawable d;
    public int f;
    public View.OnClickListener j;

    public GlanceGridItem(String packageName, String label, Drawable icon, int type) {
        b = packageName;
        a = label;
        d = icon;
        f = type;
    }

    @Override
    public void a(View row) {
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(d);
        ((TextView) row.findViewById(R.id.label)).setText(a);
        row.setOnClickListener(j);
    }
}
