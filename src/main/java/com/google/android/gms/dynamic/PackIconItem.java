package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.selsalor.computerlauncher.R;

/**
 * An icon of the chosen pack: component g, drawable name h, drawable f.
 */
public class PackIconItem extends ListItem {
    public String g;
    public String h;
    public Drawable f;

    @Override
    public void a(View row) {
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(f);
    }
}
