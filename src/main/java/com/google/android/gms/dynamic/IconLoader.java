package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Image loader: a model "BMPACKAGENAME$" + package is that app's icon; a drawable resource given
 * after a model is its placeholder, given alone it is the image.
 */
public class IconLoader {
    public static final String PACKAGE_PREFIX = "BMPACKAGENAME$";

    public Context context;
    public String model;
    public int resource;

    public static IconLoader c(Context context) {
        IconLoader loader = new IconLoader();
        loader.context = context;
        return loader;
    }

    public IconLoader a(String model) {
        this.model = model;
        return this;
    }

    public IconLoader a(int resource) {
        this.resource = resource;
        return this;
    }

    public void a(ImageView view) {
        Drawable drawable = null;
        if (model != null && model.startsWith(PACKAGE_PREFIX)) {
            try {
                drawable = context.getPackageManager().getApplicationIcon(model.substring(PACKAGE_PREFIX.length()));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (drawable == null && resource != 0) {
            drawable = ContextCompat.getDrawable(context, resource);
        }
        view.setImageDrawable(drawable);
    }
}
