/*
 * Lays out a bar of quick-action tiles from action_layout_bottom and acts as the single click
 * listener for all twelve. init inflates the layout into itself, lets ButterKnife fill the tile
 * fields, then registers the listener, and onClick picks the tile by view id. Toggle tiles follow
 * one pattern: flip the tile's public flag, animate its TransitionDrawable over 300 ms, then ask
 * the tile to schedule the delayed system write, which reads that flag when it runs. Rotation and
 * silent check their permissions first and, if missing, open a permission screen and return
 * without toggling.
 */
package com.selsalor.computerlauncher.customview;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.gms.dynamic.PermissionActions;
import com.google.android.gms.dynamic.WriteSettingsPermission;
import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.activity.RequestPermissionActivity;

public class WindowActionView extends ConstraintLayout implements View.OnClickListener {

    public Context context;

    public BluetoothActionView bluetoothActionView;

    public WifiActionView wifiActionView;

    public AirPlaneActionView airplaneActionView;

    public RotateActionView rotateActionView;
    public SyncActionView syncActionView;
    public SilentActionView silentActionView;
    public FlashActionView flashActionView;
    public LocationActionView locationActionView;
    public SettingsActionView settingsActionView;
    public BrightnessActionView brightnessActionView;
    public LockScreenActionView lockScreenActionView;
    public BackgroundActionView backgroundActionView;

    public WindowActionView(Context context) {
        super(context);

        init(context);
    }

    public WindowActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public WindowActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Existing children and any parent are cleared before inflating; anything thrown here is
        // ignored so construction goes on.
        try {
            this.removeAllViews();

            if (this.getParent() != null) {
                ((ViewGroup)this.getParent()).removeView(this);
            }
        } catch (Throwable t) {
            // nothing.
        }

        this.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));

        // attachToRoot true adds the inflated tiles as children of this layout, so their ids are
        // found inside it.
        LayoutInflater.from(this.context).inflate(R.layout.action_layout_bottom, this, true);

        // ButterKnife.bind fills the tile fields through WindowActionView_ViewBinding; it must run
        // before the listeners are set, since the fields are null until then.
        ButterKnife.bind(this, this);

        // BIND VIEW INTERACTIONS
        bluetoothActionView.setOnClickListener(this);
        wifiActionView.setOnClickListener(this);
        airplaneActionView.setOnClickListener(this);
        rotateActionView.setOnClickListener(this);
        syncActionView.setOnClickListener(this);
        silentActionView.setOnClickListener(this);
        flashActionView.setOnClickListener(this);
        locationActionView.setOnClickListener(this);
        settingsActionView.setOnClickListener(this);
        brightnessActionView.setOnClickListener(this);
        lockScreenActionView.setOnClickListener(this);
        backgroundActionView.setOnClickListener(this);

    }

    /**
     * Lets code outside this bar resync the airplane tile on demand; it only forwards to the
     * tile's refresh.
     */
    public void refreshAirplane() {
        airplaneActionView.refresh();
    }

    @Override
    public void onClick(View v) {
        // Each case handles one tile; an id with no case falls through, and the click does
        // nothing.
        switch (v.getId()) {
            case R.id.bluetoothActionView:
                // Bluetooth follows the toggle pattern but calls the tile's performAction right
                // away instead of a scheduled write.
                bluetoothActionView.enabled = !bluetoothActionView.enabled;
                if (bluetoothActionView.enabled) {
                    bluetoothActionView.transition.startTransition(300);
                } else {
                    bluetoothActionView.transition.reverseTransition(300);
                }
                bluetoothActionView.performAction();
                break;
            case R.id.wifiActionView:
                // The flag is flipped before scheduling so WifiRunnable applies the new value: a
                // tap on an on tile sets wifiEnabled false, reverses the drawable and requests
                // Wi-Fi off.
                wifiActionView.wifiEnabled = !wifiActionView.wifiEnabled;
                if (wifiActionView.wifiEnabled) {
                    wifiActionView.transition.startTransition(300);
                } else {
                    wifiActionView.transition.reverseTransition(300);
                }
                wifiActionView.scheduleWifiToggle();
                break;
            case R.id.airplaneActionView:

                // Airplane, flash, brightness and background hand the whole click to the tile's
                // performAction, with no flag or animation here.
                airplaneActionView.performAction();
                break;
            case R.id.rotateActionView:
                // Changing the rotation setting needs a permission; request it first
                if (!WriteSettingsPermission.isGranted(context)) {

                    try {
                        Intent intent = new Intent(context, RequestPermissionActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The WRITE_SETTINGS action tells RequestPermissionActivity what to
                        // request; NEW_TASK lets a non-Activity context start it, and SINGLE_TOP
                        // avoids stacking a second copy on top of itself.
                        intent.setAction(PermissionActions.WRITE_SETTINGS);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returning here leaves the rotate flag and look unchanged, so the user must
                    // tap again once permission is granted.
                    return;
                }
                rotateActionView.enabled = !rotateActionView.enabled;
                if (rotateActionView.enabled) {
                    rotateActionView.transition.startTransition(300);
                } else {
                    rotateActionView.transition.reverseTransition(300);
                }
                rotateActionView.scheduleSettingsWrite();
                break;
            case R.id.syncActionView:
                syncActionView.syncEnabled = !syncActionView.syncEnabled;
                if (syncActionView.syncEnabled) {
                    syncActionView.transition.startTransition(300);
                } else {
                    syncActionView.transition.reverseTransition(300);
                }
                syncActionView.scheduleSyncWrite();
                break;
            case R.id.silentActionView:
                final NotificationManager notificationManager
                        = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // Below Android M there is no notification-policy access to ask for, so access
                // counts as granted; otherwise a null NotificationManager counts as not granted.
                final boolean notificationPolicyGranted
                        = android.os.Build.VERSION.SDK_INT
                        < android.os.Build.VERSION_CODES.M
                        || (notificationManager != null && notificationManager
                        .isNotificationPolicyAccessGranted());

                if (!notificationPolicyGranted) {
                    if (android.os.Build.VERSION.SDK_INT
                            >= android.os.Build.VERSION_CODES.M) {
                        Intent intent = new Intent(android.provider.Settings
                                .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                    // Without access the silent tile is not flipped; the user is sent to the
                    // access screen and must tap again.
                    return;
                }
                silentActionView.silenced = !silentActionView.silenced;
                if (silentActionView.silenced) {
                    silentActionView.transition.startTransition(300);
                } else {
                    silentActionView.transition.reverseTransition(300);
                }
                silentActionView.toggleRingerMode();
                break;
            case R.id.flashActionView:
                flashActionView.performAction();
                break;
            case R.id.locationActionView:
                // Location, settings and lock screen keep no toggle state, so each click just
                // calls the tile's action method.
                locationActionView.openLocationSettings();

                break;
            case R.id.settingsActionView:
                // Open settings
                settingsActionView.openSettings();

                break;
            case R.id.brightnessActionView:
                brightnessActionView.performAction();
                break;
            case R.id.lockScreenActionView:
                lockScreenActionView.lockScreen();
                break;
            case R.id.backgroundActionView:
                backgroundActionView.performAction();
                break;
        }


    }
}
