/*
 * Lets the user choose an icon pack and assign its icons to apps. onCreate inflates the layout and
 * binds the views through ButterKnife. It then shows the stored pack's name and icon, and starts
 * LoadIconPackTask if that pack is installed. Tapping the pack row opens showIconPackPicker, which
 * lists apps that answer the launcher theme intent and starts ChooseIconPackTask for the one
 * chosen. Tapping a grid item opens a select-app dialog that LoadSelectAppsTask fills. Choices
 * come back through onIconPicked, which saves a preference and refreshes HomeActivity's icon, and
 * through onGlanceAppPicked, which runs BackupIconPackTask using the context field that onCreate
 * sets.
 */
package com.selsalor.computerlauncher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.AppRepository;
import com.google.android.gms.dynamic.AppSettings;
import com.google.android.gms.dynamic.AppUtils;
import com.google.android.gms.dynamic.BackupHelper;
import com.google.android.gms.dynamic.ChooseIconPackTask;
import com.google.android.gms.dynamic.GlanceEntry;
import com.google.android.gms.dynamic.IconLoader;
import com.google.android.gms.dynamic.IconPackEntry;
import com.google.android.gms.dynamic.IconPackReader;
import com.google.android.gms.dynamic.ItemAdapter;
import com.google.android.gms.dynamic.ListDialog;
import com.google.android.gms.dynamic.LoadIconPackTask;
import com.google.android.gms.dynamic.LoadSelectAppsTask;
import com.google.android.gms.dynamic.OnPickListener;
import com.google.android.gms.dynamic.PackIconItem;
import com.selsalor.computerlauncher.AppObject;
import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.model.SelectAppItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Screen for choosing an icon pack and mapping its icons onto installed apps; it gets what its
 * dialogs pick through onGlanceAppPicked and onIconPicked below.
 */
public class PickIconActivity extends AppCompatActivity implements OnPickListener {
    /**
     * These view fields are null until ButterKnife.bind in onCreate fills them through
     * PickIconActivity_ViewBinding.
     */
    public RecyclerView recyclerView;
    /**
     * Set to this activity in onCreate; onGlanceAppPicked hands it to BackupIconPackTask, so a
     * callback arriving before onCreate would pass null.
     */
    public Context context;
    public RelativeLayout iconPackContain;
    public TextView iconPackName;
    public AppCompatImageView packIcon;

    /**
     * Adapter for the four-column grid; its click listener, set in onCreate, opens a select-app
     * dialog for the tapped item's drawableName.
     */
    public ItemAdapter<PackIconItem> adapter = new ItemAdapter<>();

    @SuppressLint("StaticFieldLeak")
    public void showIconPackPicker(final Context context) {
        PackageManager pm = context.getPackageManager();
        final Activity activity = ((Activity) context);

        // Each activity that answers ACTION_MAIN with this theme category is offered as an icon
        // pack.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("com.anddoes.launcher.THEME");
        final ItemAdapter<SelectAppItemView> iconPackAdapter = new ItemAdapter<>();
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

        // Sorted by display label, so the dialog lists packs alphabetically.
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pm));

        ListDialog.Builder builder = new ListDialog.Builder(activity);
        builder.adapter(iconPackAdapter, null);
        builder.title = activity.getString(R.string.select_icon_pack);
        // The dialog is built before its rows exist; the rows are added to the same adapter below,
        // before show() is called.
        final ListDialog dialog = builder.build();

        // One row per resolved activity, so a package with two matching activities appears twice.
        for (int i = 0; i < appList.size(); i++) {
            SelectAppItemView selectAppItemView = new SelectAppItemView();
            selectAppItemView.setContext(context);
            selectAppItemView.label = appList.get(i).loadLabel(pm).toString();
            selectAppItemView.packageName = appList.get(i).activityInfo.packageName;
            iconPackAdapter.items.addItems(selectAppItemView);
        }

        // Only when storage read permission is granted is the pack checked and the dialog closed;
        // otherwise the dialog stays open while the permission is requested.
        iconPackAdapter.listener = (v, adapter, item, position) -> {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (AppUtils.isInstalled(item.packageName, pm)) {
                    // Inside the lambda, this is the enclosing activity. The task runs on the
                    // thread pool, so it does not wait behind tasks on the default serial
                    // executor.
                    new ChooseIconPackTask(this, this, item.packageName, item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    AppUtils.toast(context, activity.getString(R.string.toast_app_uninstalled));
                }
                // Runs for both installed and uninstalled picks, so the dialog closes after the
                // toast in the uninstalled case.
                dialog.dismiss();
            } else {
                AppUtils.toast(context, activity.getString(R.string.toast_icon_pack_error));
                // The request is made through HomeActivity.getInstance(), so its result comes back
                // to that activity under code 13896, not to this screen.
                ActivityCompat.requestPermissions(HomeActivity.getInstance(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13896);
            }
            return true;
        };
        dialog.show();
    }

    @Override
    public void onGlanceAppPicked(AppInfo item, String appName) {
        // Uses execute(), so this backup runs on AsyncTask's serial executor after any earlier
        // serial tasks.
        new BackupIconPackTask(context, appName, item).execute();
    }

    @Override
    public void onIconPicked(String key, String value) {
        // commit() writes synchronously, so the value is stored before the home screen's icon view
        // is told to refresh that key.
        AppSettings.get().preferences.edit().putString(key, value).commit();
        // When no HomeActivity instance exists, only the preference is saved.
        if (HomeActivity.getInstance() != null)
            HomeActivity.getInstance().getGlanceAllAppsView().setImageIcon(key);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the listeners and tasks set up below read this field.
        context = this;
        setContentView(R.layout.activity_pick_icon);
        // Must follow setContentView, since the bound views are looked up in the inflated layout
        // and are used just below.
        ButterKnife.bind(this);

        setupToolbar();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Each tap builds a fresh dialog and adapter; LoadSelectAppsTask receives the empty rows
        // list, the adapter, this activity as pick listener, the tapped drawableName and the
        // dialog.
        adapter.listener = (view, adapter, item, position) -> {
            final Context context = this.context;
            final String iconPack = item.drawableName;
            ItemAdapter<SelectAppItemView> iconListAdapter = new ItemAdapter<>();

            ListDialog.Builder builder = new ListDialog.Builder(context);
            builder.title(R.string.select_app);
            builder.adapter(iconListAdapter, new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            builder.negativeText(android.R.string.cancel);
            ListDialog dialog = new ListDialog(builder);
            ArrayList<SelectAppItemView> rows = new ArrayList<>();

            new LoadSelectAppsTask(
                    context,
                    rows,
                    context,
                    iconListAdapter,
                    PickIconActivity.this,
                    iconPack,
                    dialog
            ).execute();
            // show() runs before the task's onPostExecute, because that step is posted to the main
            // thread later.
            dialog.show();
            return false;
        };
        // The stored pack package decides the header. If it is installed, the header shows its
        // name and icon, falling back to the launcher icon, and the pack is loaded. Otherwise the
        // uninstalled text and the system default icon are shown.
        String currentIconPack = AppSettings.get().getIconPack();
        if (AppUtils.isInstalled(currentIconPack, getPackageManager())) {
            iconPackName.setText(currentIconPack);
            IconLoader.with(AppObject.instance.getContext()).load(IconLoader.PACKAGE_PREFIX + currentIconPack).fallback(R.drawable.ic_launcher).into(packIcon);
            new LoadIconPackTask(this, this, AppSettings.get().getIconPack()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            iconPackName.setText(getString(R.string.toast_app_uninstalled));
            IconLoader.with(AppObject.instance.getContext()).fallback(android.R.drawable.sym_def_app_icon).into(packIcon);
        }

        // Passes this activity, which satisfies the Activity cast in showIconPackPicker.
        iconPackContain.setOnClickListener(v -> showIconPackPicker(context));
    }

    @SuppressLint("StaticFieldLeak")
    public static class ImportIconPackTask extends AsyncTask<Void, Void, ArrayList<IconPackEntry>> {
        public Context context;
        public ProgressDialog progressDialog;
        public String pack;

        public ImportIconPackTask(Context context, String pack) {
            this.pack = pack;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            String message = context.getString(R.string.import_icon_pack);
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public ArrayList<IconPackEntry> doInBackground(Void... params) {
            // Starts as an empty list, so a parse that throws still returns a non-null result.
            ArrayList<IconPackEntry> list = new ArrayList<>();
            try {
                IconPackReader importer = new IconPackReader(context, pack);
                importer.parse();
                list = importer.getEntries();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(ArrayList<IconPackEntry> entries) {
            super.onPostExecute(entries);
            try {
                // The toast appears only if the spinner was still showing, and any exception from
                // dismissing is swallowed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(context, R.string.toast_backup_success, Toast.LENGTH_LONG).show();
                }
            } catch (final Exception e) {
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static class BackupIconPackTask extends AsyncTask<Void, Void, Boolean> {
        public AppInfo item;
        public Context context;
        public String name;
        public ProgressDialog progressDialog;
        public BackupHelper backupManager;

        public BackupIconPackTask(Context context, String name, AppInfo item) {
            // The BackupHelper is created on the constructing thread, before the task runs.
            backupManager = BackupHelper.from(context);
            this.context = context;
            this.item = item;
            this.name = name;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            String message = context.getString(R.string.copying_path);
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Stays false if any repository call throws, which leads onPostExecute to the error
            // toast.
            boolean success = false;
            try {
                GlanceEntry header = new GlanceEntry();
                header.className = item.className;
                header.packageName = item.packageName;
                header.name = name;

                AppRepository.getInstance().saveGlanceEntry(header);
                // The data read here is saved back unchanged by this method.
                HashMap<String, String> data = AppRepository.getInstance().getGlanceData();
                AppRepository.getInstance().saveGlanceData(data);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (success) {
                Toast.makeText(context, R.string.toast_backup_success, Toast.LENGTH_LONG).show();
                backupManager.dataChanged();
                // Receivers registered for the "update_glance_data" action are told to reload.
                Intent intent = new Intent("update_glance_data");
                context.sendBroadcast(intent);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            } else {
                Toast.makeText(context, R.string.toast_backup_error, Toast.LENGTH_LONG).show();
                // the dialog is not cancelable, so close it here as well
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A missing toolbar view or a null action bar throws inside the try. The stack trace is
     * printed and the toolbar is left partly set up.
     */
    public void setupToolbar() {
        try {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            TextView titleTV = toolbar.findViewById(R.id.toolbar_title);
            TextView backTV = toolbar.findViewById(R.id.toolbar_btn_back);
            titleTV.setText(getResources().getString(R.string.import_icon_pack));
            backTV.setText(getResources().getString(R.string.minibar_title__launcher_settings));
            backTV.setOnClickListener(v -> onBackPressed());
            setSupportActionBar(toolbar);
            // requireNonNull turns a missing action bar into a NullPointerException, which the
            // catch below handles.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
