package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.selsalor.computerlauncher.R;

/**
 * An icon of the chosen pack: its component, drawable name and drawable.
 */
public class PackIconItem extends ListItem {
    public String component;
    public String drawableName;
    public Drawable drawable;

    /**
     * Only the icon view is set; the label view is left as it is.
     */
    @Override
    public void bind(View row) {
        ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(drawable);
    }
}
