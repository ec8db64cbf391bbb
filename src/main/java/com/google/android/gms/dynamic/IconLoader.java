/*
 * Puts an image into an ImageView through a small chained builder: with, then load, then fallback,
 * then into. A model made of PACKAGE_PREFIX and a package name shows that installed app's icon.
 * Any other model, or a failed lookup, shows the fallback resource. Nothing is cached, and the
 * lookup runs on the calling thread.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Image loader: a model "BMPACKAGENAME$" + package is that app's icon; the fallback drawable is
 * shown when there is no model or its app is not installed.
 */
public class IconLoader {
    /**
     * This prefix is 14 characters long. It is cut off in into to leave the package name.
     */
    public static final String PACKAGE_PREFIX = "BMPACKAGENAME$";

    public Context context;
    public String model;
    public int resource;

    public static IconLoader with(Context context) {
        IconLoader loader = new IconLoader();
        loader.context = context;
        return loader;
    }

    public IconLoader load(String model) {
        this.model = model;
        return this;
    }

    public IconLoader fallback(int resource) {
        this.resource = resource;
        return this;
    }

    public void into(ImageView view) {
        Drawable drawable = null;
        if (model != null && model.startsWith(PACKAGE_PREFIX)) {
            try {
                // For "BMPACKAGENAME$com.example.app", substring(14) gives "com.example.app".
                drawable = context.getPackageManager().getApplicationIcon(model.substring(PACKAGE_PREFIX.length()));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // A fallback of 0 means none was set. In that case the view gets null and its image is
        // cleared.
        if (drawable == null && resource != 0) {
            drawable = ContextCompat.getDrawable(context, resource);
        }
        view.setImageDrawable(drawable);
    }
}
