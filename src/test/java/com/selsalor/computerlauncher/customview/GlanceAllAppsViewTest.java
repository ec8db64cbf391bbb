/*
 * Checks the home screen's GlanceAllAppsView: which cells it lists and in what order, how many
 * columns it uses per orientation, what a tap starts, and swapping in an icon from a pack. setUp
 * installs three apps, starts HomeActivity and keeps its grid, which every test reads through its
 * adapter; labels collects the item labels in adapter order.
 */
package com.selsalor.computerlauncher.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.dynamic.AppSettings;
import com.google.android.gms.dynamic.GlanceGridItem;
import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.StandIns;
import com.selsalor.computerlauncher.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app grid as the home screen shows it, with three stand-in apps installed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlanceAllAppsViewTest {
    private HomeActivity home;
    private GlanceAllAppsView grid;

    @Before
    public void setUp() {
        StandIns.installApp("com.example.notes", "Notes");
        StandIns.installApp("com.example.camera", "Camera");
        // A lower-case label: the expected order Camera, clock, Notes shows sorting ignores case,
        // since plain String order would put clock after Notes.
        StandIns.installApp("com.example.clock", "clock");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        grid = home.getGlanceAllAppsView();
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (GlanceGridItem item : grid.adapter.items) {
            labels.add(item.label);
        }
        return labels;
    }

    @Test
    public void showsDateTimeThenTheAppsByLabelWithoutTheLauncherInTwoColumns() {
        // The date-time cell always comes first, ahead of the sorted apps.
        assertEquals(Arrays.asList(home.getString(R.string.date_time), "Camera", "clock", "Notes"), labels());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasFourColumns() {
        // The land qualifier runs this test in landscape, where the span doubles from 2 to 4.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapsOpenTheAppOrTheDateSettings() {
        // Position 3 is Notes (date-time, Camera, clock, Notes); its tap starts an intent aimed at
        // com.example.notes.Main.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent app = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.notes", app.getComponent().getPackageName());
        assertEquals("com.example.notes.Main", app.getComponent().getClassName());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void setImageIconShowsTheIconChosenFromThePack() {
        StandIns.installIconPack();
        // Both the pack choice and the notes mapping are committed before setImageIcon so it can
        // read them.
        AppSettings.get().preferences.edit().putString(AppSettings.ICON_PACK, StandIns.PACK).putString("com.example.notes", "notes").commit();
        Drawable before = grid.adapter.items.get(3).icon;

        HomeActivity.getInstance().getGlanceAllAppsView().setImageIcon("com.example.notes");
        // The new icon is applied through the main looper, so it must be drained before reading
        // the item.
        shadowOf(Looper.getMainLooper()).idle();

        Drawable after = grid.adapter.items.get(3).icon;
        assertNotEquals(before, after);
        assertEquals("the pack's orange notes icon", Color.rgb(245, 124, 0), StandIns.centrePixel(after));
        ImageView cell = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.icon);
        // The bound cell holds the very same drawable instance as the item, which shows the row
        // was rebound and not only the data changed.
        assertSame(after, cell.getDrawable());
    }
}
