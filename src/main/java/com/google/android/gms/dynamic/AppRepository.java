/*
 * Lists the launchable apps with their icons, and keeps the glance data in a private preferences
 * file named "glance". getApps asks the package manager for launcher activities and gets each icon
 * through loadIcon. loadIcon uses a drawable from the chosen icon pack when the settings hold one
 * for that package, and otherwise the app's own icon. The glance methods reach preferences through
 * AppObject.instance, so they work only after the application object has been created.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.selsalor.computerlauncher.AppObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's data: the launchable apps, and the glance data kept in SharedPreferences.
 */
public class AppRepository {
    /**
     * Created when the class loads. Every caller shares this one repository, which holds no state
     * of its own.
     */
    private static final AppRepository INSTANCE = new AppRepository();

    public static AppRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The launchable apps sorted by label; this launcher is listed only when includeSelf is set.
     */
    public List<AppInfo> getApps(Context context, boolean includeSelf) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // Filtering is by package, so with includeSelf false every launcher activity of this
            // package is left out.
            if (!includeSelf && context.getPackageName().equals(info.activityInfo.packageName)) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.label = info.loadLabel(pm).toString();
            app.packageName = info.activityInfo.packageName;
            app.className = info.activityInfo.name;
            app.icon = loadIcon(context, app.packageName);
            apps.add(app);
        }
        // Case is ignored, so "alarm" sorts before "Browser".
        apps.sort((x, y) -> x.label.compareToIgnoreCase(y.label));
        return apps;
    }

    /**
     * The icon chosen for the app from the current icon pack when one is stored, else its own.
     */
    public Drawable loadIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        AppSettings settings = AppSettings.get();
        String pack = settings.getIconPack();
        String name = settings.preferences.getString(packageName, null);
        // The pack is used only when a pack is chosen and this package has a drawable name stored
        // under its own package key.
        if (pack != null && name != null) {
            try {
                Resources resources = pm.getResourcesForApplication(pack);
                int id = resources.getIdentifier(name, "drawable", pack);
                // getIdentifier returns 0 when the pack has no drawable of that name. That case
                // falls through to the app's own icon.
                if (id != 0) {
                    return resources.getDrawable(id, null);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gets the system's generic activity icon rather than
            // null.
            return pm.getDefaultActivityIcon();
        }
    }

    private SharedPreferences glance() {
        return AppObject.instance.getContext().getSharedPreferences("glance", Context.MODE_PRIVATE);
    }

    /**
     * Stores the glance entry.
     */
    public void saveGlanceEntry(GlanceEntry entry) {
        // commit writes synchronously before returning. Only these three keys are written, and any
        // other keys in the file stay.
        glance().edit().putString("package", entry.packageName).putString("class", entry.className).putString("name", entry.name).commit();
    }

    public HashMap<String, String> getGlanceData() {
        HashMap<String, String> data = new HashMap<>();
        for (Map.Entry<String, ?> entry : glance().getAll().entrySet()) {
            // String.valueOf turns every stored value into text, so a stored int 5 comes back as
            // "5".
            data.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return data;
    }

    public void saveGlanceData(HashMap<String, String> data) {
        SharedPreferences.Editor editor = glance().edit();
        // Keys in data are added or overwritten. Keys missing from data stay in the file
        // unchanged.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
