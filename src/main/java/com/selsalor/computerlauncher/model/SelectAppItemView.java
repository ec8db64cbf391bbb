package com.selsalor.computerlauncher.model;

import android.content.Context;
import android.widget.TextView;
import android.view.View;

import com.google.android.gms.dynamic.IconLoader;
import com.google.android.gms.dynamic.ListItem;
import com.selsalor.computerlauncher.R;

/**
 * A list row for an app: label and package name; shows the app's icon and label.
 */
public class SelectAppItemView extends ListItem {
    public Context context;
    public String label;
    public String packageName;

    /**
     * Must be called before bind, which hands this context to IconLoader.with.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void bind(View row) {
        // The icon is looked up by package name; when it cannot be loaded, the platform's default
        // app icon is shown.
        IconLoader.with(context).load(IconLoader.PACKAGE_PREFIX + packageName).fallback(android.R.drawable.sym_def_app_icon).into(row.findViewById(R.id.icon));
        ((TextView) row.findViewById(R.id.label)).setText(label);
    }
}
