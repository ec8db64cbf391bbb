/*
 * Registers packages with Robolectric's ShadowPackageManager so tests can find launchable apps and
 * an icon pack. installApp and installIconPack both go through install, which records a
 * PackageInfo and one activity named pkg + ".Main" with a MAIN intent filter in the given
 * category. installIconPack also maps PACK to Resources read from target/iconpack.apk, so that
 * file must be built before it is called. centrePixel reads back one pixel of a drawable so tests
 * can tell which icon was drawn.
 */
package com.selsalor.computerlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/**
 * Does the host's part under Robolectric: installs stand-in apps into its package manager, and the
 * stand-in icon pack app (stubs/iconpack, packaged by the build into target/iconpack.apk).
 */
public final class StandIns {
    public static final String PACK = "com.example.iconpack";
    /**
     * The icon pack's filter carries this category instead of LAUNCHER, so intent queries for
     * THEME match PACK while launcher queries do not.
     */
    public static final String THEME = "com.anddoes.launcher.THEME";

    private StandIns() {
    }

    /**
     * A launchable app whose activity is pkg + ".Main".
     */
    public static void installApp(String pkg, String label) {
        install(pkg, label, Intent.CATEGORY_LAUNCHER);
    }

    public static void installIconPack() {
        install(PACK, "Plain Icons", THEME);
        Resources own = RuntimeEnvironment.getApplication().getResources();
        // The Resources are keyed by package name in ShadowPackageManager's static map, so package
        // manager lookups of PACK's resources resolve into the APK; they reuse the test app's
        // display metrics and configuration.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(new File("target/iconpack.apk").getAbsolutePath());
        ShadowPackageManager.resources.put(PACK, new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
    }

    /**
     * The colour at the middle of a drawable drawn at 48 x 48 (needs native graphics).
     */
    public static int centrePixel(Drawable drawable) {
        // Drawing into a 48 x 48 bitmap and sampling (24, 24) reads the centre, away from any
        // transparent edge of the icon.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    private static void install(String pkg, String label, String category) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // installPackage only records the package; the activity and its filter are added
        // separately so intent resolution can return pkg + ".Main".
        packages.installPackage(info);
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(activity);
        // Each activity gets exactly one filter, MAIN plus the given category.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        packages.addIntentFilterForActivity(activity, filter);
    }
}
