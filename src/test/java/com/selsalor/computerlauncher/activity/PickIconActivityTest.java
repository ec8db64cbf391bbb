/*
 * Drives PickIconActivity with an installed icon pack and three apps, and checks what the screen
 * shows, what it writes to AppSettings and what reaches the home screen. setUp starts a
 * HomeActivity before any pick screen, because some flows are checked on that instance: the
 * storage permission request and the refreshed home grid. open writes the chosen pack into
 * preferences before building the activity, then drains the main looper so loading completes.
 * tapRow and find reach into the latest AlertDialog to click rows of its RecyclerView.
 */
package com.selsalor.computerlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.AppRepository;
import com.google.android.gms.dynamic.AppSettings;
import com.google.android.gms.dynamic.PackIconItem;
import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The icon pack screen with the stand-in icon pack and three stand-in apps installed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickIconActivityTest {
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Background AsyncTask work runs inline on the calling thread; results still reach the UI
        // through the main looper, which idle drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StandIns.installIconPack();
        StandIns.installApp("com.example.notes", "Notes");
        StandIns.installApp("com.example.camera", "Camera");
        StandIns.installApp("com.example.clock", "Clock");
        // Kept so tests can assert on the permission request and the grid refresh made against
        // this home instance.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private PickIconActivity open(String chosenPack) {
        // commit, not apply, so the value is written before the activity reads it; putString with
        // null removes the key, which leaves no pack chosen.
        AppSettings.get().preferences.edit().putString(AppSettings.ICON_PACK, chosenPack).commit();
        PickIconActivity screen = Robolectric.buildActivity(PickIconActivity.class).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> iconNames(PickIconActivity screen) {
        List<String> names = new ArrayList<>();
        for (PackIconItem icon : screen.adapter.items) {
            names.add(icon.drawableName);
        }
        return names;
    }

    /**
     * Taps a row of the list that the latest dialog shows, and returns the dialog.
     */
    private static AlertDialog tapRow(int position) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = find(dialog.getWindow().getDecorView());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must be a row the dialog has bound.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return dialog;
    }

    /**
     * Depth-first search returning the first RecyclerView found in the view tree, or null if there
     * is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void opensWithTheChosenPackAndItsIcons() {
        PickIconActivity screen = open(StandIns.PACK);
        assertEquals(app.getString(R.string.import_icon_pack), ((TextView) screen.findViewById(R.id.toolbar_title)).getText());
        assertEquals(app.getString(R.string.minibar_title__launcher_settings), ((TextView) screen.findViewById(R.id.toolbar_btn_back)).getText());
        assertEquals(0, screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals(StandIns.PACK, screen.iconPackName.getText());
        // The expected list holds two drawable names, not one entry per installed app.
        assertEquals(Arrays.asList("notes", "camera"), iconNames(screen));
        assertEquals(screen.adapter, screen.recyclerView.getAdapter());
        // The pack's icons are laid out four to a row.
        assertEquals(4, ((GridLayoutManager) screen.recyclerView.getLayoutManager()).getSpanCount());
        assertFalse("the import dialog is closed when the pack is loaded", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void opensWithAMissingPackAsUninstalled() {
        // A pack name with no installed package: the name field shows the uninstalled message, the
        // list stays empty, yet the pack icon still gets a drawable.
        PickIconActivity screen = open("com.example.gone");
        assertEquals(app.getString(R.string.toast_app_uninstalled), screen.iconPackName.getText());
        assertTrue(screen.adapter.items.isEmpty());
        assertTrue(screen.packIcon.getDrawable() != null);
    }

    @Test
    public void choosingAPackWithoutStoragePermissionAsksForItThroughHome() {
        // open(null) starts with no pack chosen; tapping the container opens the pack picker,
        // whose row 0 is PACK, the only package with a THEME filter.
        PickIconActivity screen = open(null);
        screen.iconPackContain.performClick();
        idle();
        AlertDialog picker = tapRow(0);

        assertEquals(app.getString(R.string.toast_icon_pack_error), ShadowToast.getTextOfLatestToast());
        // The permission request is made on home, not on the pick screen, with request code 13896,
        // while the picker stays open and no pack is stored.
        assertEquals(13896, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(picker.isShowing());
        assertNull(AppSettings.get().getIconPack());
    }

    @Test
    public void choosingAPackStoresShowsAndLoadsIt() {
        // Granting storage access before opening lets the pick go through to storing and loading.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PickIconActivity screen = open(null);
        screen.iconPackContain.performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.select_icon_pack), shadowOf(picker).getTitle().toString());
        tapRow(0);

        assertFalse(picker.isShowing());
        assertEquals(StandIns.PACK, AppSettings.get().getIconPack());
        assertEquals(StandIns.PACK, screen.iconPackName.getText());
        assertEquals(Arrays.asList("notes", "camera"), iconNames(screen));
    }

    @Test
    public void choosingAPackRemovedMeanwhileSaysItIsUninstalled() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PickIconActivity screen = open(null);
        screen.iconPackContain.performClick();
        idle();
        // Removing the package after the picker has listed it but before the tap checks what
        // happens at choice time: a toast and nothing stored.
        shadowOf(app.getPackageManager()).removePackage(StandIns.PACK);
        tapRow(0);

        assertEquals(app.getString(R.string.toast_app_uninstalled), ShadowToast.getTextOfLatestToast());
        assertNull(AppSettings.get().getIconPack());
    }

    @Test
    public void givingAnAppAPackIconStoresItAndRefreshesTheHomeGrid() {
        PickIconActivity screen = open(StandIns.PACK);
        // Tapping the first pack icon, notes, opens the app chooser; tapping its row 2 ends with
        // com.example.notes mapped to that drawable, so row 2 is the Notes app.
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        AlertDialog selectApp = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.select_app), shadowOf(selectApp).getTitle().toString());
        tapRow(2);

        assertFalse(selectApp.isShowing());
        assertEquals("notes", AppSettings.get().preferences.getString("com.example.notes", null));
        // Home grid position 3: the date-time cell is at 0, then the apps by label, Camera, Clock,
        // Notes.
        int notes = 3;
        assertEquals("com.example.notes", home.getGlanceAllAppsView().adapter.items.get(notes).packageName);
        // 0xFFF57C00 is opaque Color.rgb(245, 124, 0), the colour the grid test gives for the
        // pack's notes icon, so home's grid was refreshed without being restarted.
        assertEquals(0xFFF57C00, StandIns.centrePixel(home.getGlanceAllAppsView().adapter.items.get(notes).icon));
    }

    @Test
    public void storingTheGlanceEntryKeepsItAndTellsTheApp() {
        PickIconActivity screen = open(null);
        // The repository's first app is expected to be camera.
        AppInfo camera = AppRepository.getInstance().getApps(app, false).get(0);
        // Called directly rather than through a dialog; the label Photos differs from the app's
        // label, so the assertion shows the given label is what gets stored.
        screen.onGlanceAppPicked(camera, "Photos");
        idle();

        HashMap<String, String> glance = AppRepository.getInstance().getGlanceData();
        // Only the values are checked: the package, its activity class and the given label must
        // all be present.
        assertTrue(glance.values().containsAll(Arrays.asList("com.example.camera", "com.example.camera.Main", "Photos")));
        assertEquals(app.getString(R.string.toast_backup_success), ShadowToast.getTextOfLatestToast());
        // The store also flags backup data as changed and, as its last broadcast, sends
        // update_glance_data.
        assertTrue(shadowOf(new BackupManager(app)).isDataChanged());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("update_glance_data", broadcasts.get(broadcasts.size() - 1).getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
