package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.AppRepository;
import com.google.android.gms.dynamic.GlanceApp;
import com.google.android.gms.dynamic.GlanceGridItem;
import com.google.android.gms.dynamic.ItemAdapter;
import com.selsalor.computerlauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a date/time entry followed by one entry per app; each click reports a GlanceApp to the
 * listener set by setListener.
 */
public class GlanceAllAppsView extends RecyclerView {
    public Context context;
    public ItemClickListener listener;

    public ItemAdapter<GlanceGridItem> adapter = new ItemAdapter<>();

    public List<GlanceGridItem> items = new ArrayList<>();

    public GlanceAllAppsView(Context context) {
        super(context);
        init(context);
    }

    public GlanceAllAppsView(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle);
        init(context);
    }

    public GlanceAllAppsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Appends to the shared items list rather than building a new one, so a second call would
     * duplicate every entry.
     */
    private List<GlanceGridItem> getData() {
        GlanceApp dateTime = new GlanceApp();
        dateTime.type = 2;
        GlanceGridItem dateTimeItem = new GlanceGridItem(null, getResources().getString(R.string.date_time), null, 2);
        // The listener is read at click time, not here, so setListener may run after construction;
        // clicking before it is set throws NullPointerException.
        dateTimeItem.clickListener = view -> listener.onItemClick(dateTime);
        items.add(dateTimeItem);
        // The date/time entry always stays at position 0; apps follow in the order AppRepository
        // returns them.
        List<AppInfo> apps = AppRepository.getInstance().getApps(getContext(), false);
        for (int i = 0; i < apps.size(); i++) {
            AppInfo appInfo = apps.get(i);
            GlanceGridItem appItem = new GlanceGridItem(appInfo.packageName, appInfo.label, appInfo.icon, 0);
            // A fresh GlanceApp is built per click from the captured AppInfo, so the listener never
            // shares one instance between clicks.
            appItem.clickListener = view -> {
                GlanceApp app = new GlanceApp();
                app.packageName = appInfo.packageName;
                app.className = appInfo.className;
                app.label = appInfo.label;
                app.icon = appInfo.icon;
                app.type = 0;
                listener.onItemClick(app);
            };
            items.add(appItem);
        }
        return items;
    }

    public final void init(Context context) {
        this.context = context;
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        RecyclerView.LayoutManager layoutManager;
        // Orientation is read once at construction; a rotation only changes the column count if
        // the view is recreated.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait mode, use 2 columns
            layoutManager = new GridLayoutManager(this.context, 2);
        } else {
            // In landscape mode, use 4 columns
            layoutManager = new GridLayoutManager(this.context, 4);
        }
        setLayoutManager(layoutManager);
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // Data is loaded synchronously during construction, so the app query runs on the thread
        // that inflates the view.
        adapter.addItems(getData());
        setAdapter(adapter);
    }

    /**
     * Reloads the icon of the entry for the app package key and redraws that cell.
     */
    public void setImageIcon(String key) {
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).packageName)) {
                items.get(i).icon = AppRepository.getInstance().loadIcon(context, key);
                adapter.notifyItemChanged(i);
            }
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(GlanceApp app);
    }
}
