/*
 * The home screen. It inflates the layout, finds the glance grid and the quick-action panel, and
 * starts the picked glance entry. Type 2 opens the system date settings, and any other type
 * launches the entry's activity by package and class. A static field points to the running
 * instance so other code can reach its views.
 */
package com.selsalor.computerlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.customview.GlanceAllAppsView;
import com.selsalor.computerlauncher.customview.WindowActionView;

/**
 * The home screen: the app grid above the quick-action panel.
 */
public class HomeActivity extends AppCompatActivity {
    private static HomeActivity running;

    public GlanceAllAppsView glanceAllAppsView;
    public WindowActionView windowActionView;

    /**
     * The running home screen, or null when there is none.
     */
    public static HomeActivity getInstance() {
        return running;
    }

    public GlanceAllAppsView getGlanceAllAppsView() {
        return glanceAllAppsView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Set before the views are wired, so getInstance returns this screen from here until it is
        // destroyed.
        running = this;
        glanceAllAppsView = findViewById(R.id.glance_all_apps);
        windowActionView = findViewById(R.id.window_action);
        glanceAllAppsView.setListener(app -> {
            Intent intent = app.type == 2
                    ? new Intent(Settings.ACTION_DATE_SETTINGS)
                    : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app.packageName, app.className);
            // Needed because the launched screen runs in its own task, apart from the home
            // screen's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the panel to refresh its airplane tile each time the home screen comes back to the
        // foreground.
        windowActionView.refreshAirplane();
    }

    @Override
    public void onDestroy() {
        // Cleared only when it still points to this instance. A newer home screen created before
        // this one is destroyed keeps its own reference.
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }
}
