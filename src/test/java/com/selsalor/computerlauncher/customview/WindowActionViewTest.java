/*
 * Exercises each tile of HomeActivity's WindowActionView by tapping it and reading the result back
 * through Robolectric shadows: Bluetooth and Wi-Fi adapters, system settings, ringer mode, torch
 * state, started intents and dialogs. Grants and app-op modes are set before startHome so the home
 * starts under the conditions being tested. tap clicks, then advances the main looper clock by one
 * second so delayed toggles get to write. AdminOnlyDevicePolicyManager replaces lockNow in one
 * test to reproduce a device where the app is not an admin.
 */
package com.selsalor.computerlauncher.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.PermissionActions;
import com.selsalor.computerlauncher.R;
import com.selsalor.computerlauncher.activity.HomeActivity;
import com.selsalor.computerlauncher.activity.RequestPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Taps each quick-action tile of the home screen's panel and checks what reached Android.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowActionViewTest {
    private Application app;
    private ActivityController<HomeActivity> home;
    private WindowActionView panel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Background AsyncTask work runs inline, so only the main looper needs advancing.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void startHome() {
        // The controller is kept, not just the activity, so a test can pause and resume home.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        panel = home.get().windowActionView;
    }

    private void tap(android.view.View tile) {
        tile.performClick();
        // idleFor advances the looper clock, so tasks posted with a delay of up to one second run;
        // a plain idle would leave debounced writes pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void allowWriteSettings(boolean allowed) {
        // WRITE_SETTINGS is granted through an app op for this uid and package; MODE_ERRORED
        // refuses it, MODE_ALLOWED allows it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private Intent nextStarted() {
        // Pops the next intent started by home; returns null when none is queued, which the
        // background tile check relies on.
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void togglesWriteBluetoothWifiAndSyncAfterTheDebounce() {
        // Bluetooth connect access is granted before start so the Bluetooth toggle is tested with
        // the permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        startHome();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean bluetoothWas = bluetooth.isEnabled();
        boolean wifiWas = wifi.isWifiEnabled();
        boolean syncWas = ContentResolver.getMasterSyncAutomatically();

        // Three clicks with no looper advance: no state changes until the delayed writes run.
        panel.bluetoothActionView.performClick();
        panel.wifiActionView.performClick();
        panel.syncActionView.performClick();
        assertEquals("nothing is written before the debounce", bluetoothWas, bluetooth.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(!bluetoothWas, bluetooth.isEnabled());
        assertEquals(!wifiWas, wifi.isWifiEnabled());
        assertEquals(!syncWas, ContentResolver.getMasterSyncAutomatically());
        // The tile's own state ends up matching the adapter.
        assertEquals(!bluetoothWas, panel.bluetoothActionView.getState());
    }

    @Test
    public void togglesFlipTheRealStateChangedElsewhereOnceThePanelIsReattached() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        startHome();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        boolean bluetoothWas = bluetooth.isEnabled();
        boolean wifiWas = wifi.isWifiEnabled();
        // Bluetooth, Wi-Fi and the ringer are changed directly, outside the panel, which is then
        // detached and reattached; each tap must flip the current value, so every one ends back
        // where it started before the outside change.
        if (bluetoothWas) bluetooth.disable(); else bluetooth.enable();
        wifi.setWifiEnabled(!wifiWas);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ViewGroup parent = (ViewGroup) panel.getParent();
        parent.removeView(panel);
        parent.addView(panel);

        tap(panel.bluetoothActionView);
        tap(panel.wifiActionView);
        tap(panel.silentActionView);
        assertEquals(bluetoothWas, bluetooth.isEnabled());
        assertEquals(wifiWas, wifi.isWifiEnabled());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void wifiOpensItsSettingsWhenTheSwitchIsRefused() {
        startHome();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiWas = wifi.isWifiEnabled();
        // With Wi-Fi not modifiable, setWifiEnabled has no effect, so the tile falls back to
        // opening the Wi-Fi settings screen.
        shadowOf(wifi).setWifiModifiable(false);
        tap(panel.wifiActionView);
        assertEquals(wifiWas, wifi.isWifiEnabled());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void rotateAndBrightnessWithoutWriteSettingsAskForItThroughRequestPermissionActivity() {
        allowWriteSettings(false);
        startHome();
        tap(panel.rotateActionView);
        Intent request = nextStarted();
        assertEquals(RequestPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(PermissionActions.WRITE_SETTINGS, request.getAction());
        tap(panel.brightnessActionView);
        assertEquals(PermissionActions.WRITE_SETTINGS, nextStarted().getAction());
        // ACCELEROMETER_ROTATION stays at its fallback 0 while the op is refused.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        // Building RequestPermissionActivity from the captured intent shows what it does on
        // create: it opens the write-settings screen for this package and finishes.
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, request).create().get();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, screen.getAction());
        assertEquals("package:" + app.getPackageName(), screen.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateWritesTheSettingWhenAllowed() {
        allowWriteSettings(true);
        startHome();
        tap(panel.rotateActionView);
        // Each tap flips ACCELEROMETER_ROTATION between 0 and 1.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        tap(panel.rotateActionView);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
    }

    @Test
    public void brightnessStepsByQuartersAndLabelsEachLevel() {
        allowWriteSettings(true);
        // Starting at 40 of 0–255 shows 0%; taps then go to 102, 153, 204, 255 and wrap to 0, each
        // 51 apart after the first, labelled in quarters.
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 40);
        startHome();
        BrightnessActionView tile = panel.brightnessActionView;
        assertEquals("0%", tile.getText().toString());
        int[] levels = {102, 153, 204, 255, 0};
        String[] labels = {"25%", "50%", "75%", "100%", "0%"};
        for (int i = 0; i < levels.length; i++) {
            tap(tile);
            assertEquals(levels[i], tile.getScreenBrightness());
            assertEquals(labels[i], tile.getText().toString());
            // refreshLabel is checked only at non-zero levels; at 0 only the label set by the tap
            // is checked.
            if (levels[i] > 0) {
                tile.refreshLabel();
                assertEquals("refreshLabel agrees with the step at " + levels[i], labels[i], tile.getText().toString());
            }
        }
    }

    @Test
    public void silentOpensPolicyAccessWithoutItAndSilencesWithIt() {
        startHome();
        // Without notification policy access the tap opens that access screen and the tile does
        // not mark itself silenced.
        tap(panel.silentActionView);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStarted().getAction());
        assertFalse(panel.silentActionView.silenced);

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        tap(panel.silentActionView);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        tap(panel.silentActionView);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void flashWithoutCameraPermissionRequestsIt() {
        startHome();
        // Without camera permission the tap starts a CAMERA request and leaves the tile off; that
        // request activity then asks Android for Manifest.permission.CAMERA.
        tap(panel.flashActionView);
        Intent request = nextStarted();
        assertEquals(PermissionActions.CAMERA, request.getAction());
        assertFalse(panel.flashActionView.getState());

        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, request).create().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void flashSwitchesTheTorchOnAndOff() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Two cameras are added, id 1 first and without a flash, and only id 0 reports
        // FLASH_INFO_AVAILABLE, so the torch must be chosen by flash support rather than by order.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("1", front);
        shadowOf(cameras).addCamera("0", back);
        startHome();

        tap(panel.flashActionView);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // flashHelper.on follows the torch state set on camera 0.
        assertTrue(panel.flashActionView.flashHelper.on);
        tap(panel.flashActionView);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void airplaneLocationAndSettingsOpenTheirScreensAndBackgroundDoesNothing() {
        startHome();
        tap(panel.airplaneActionView);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().getAction());
        tap(panel.locationActionView);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        tap(panel.settingsActionView);
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
        // The background tile starts no activity.
        tap(panel.backgroundActionView);
        assertNull(nextStarted());
    }

    @Test
    public void airplaneColourFollowsTheSettingOnResume() {
        startHome();
        int off = app.getColor(R.color.disable_bg_color);
        int on = app.getColor(R.color.enable_bg_color);
        assertEquals(off, ((ColorDrawable) panel.airplaneActionView.getBackground()).getColor());
        // Airplane mode is switched on outside the panel; pause then resume runs onResume, after
        // which the tile shows the enabled colour.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        home.pause().resume();
        assertEquals(on, ((ColorDrawable) panel.airplaneActionView.getBackground()).getColor());
    }

    @Test
    public void lockScreenLocksTheDevice() {
        startHome();
        tap(panel.lockScreenActionView);
        // A device that allows lockNow ends up locked, with no dialog shown.
        assertTrue(((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * As on a device, lockNow refuses an app that is not an active device admin.
     */
    @Implements(DevicePolicyManager.class)
    public static class AdminOnlyDevicePolicyManager extends ShadowDevicePolicyManager {
        @Implementation
        @Override
        protected void lockNow() {
            // Throwing here reproduces lockNow failing for an app that is not an active device
            // admin.
            throw new SecurityException("not an active device admin");
        }
    }

    @Test
    @Config(shadows = AdminOnlyDevicePolicyManager.class)
    public void lockScreenWithoutAdminExplainsAndOpensTheAdminList() {
        startHome();
        tap(panel.lockScreenActionView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.device_admin_summary), shadowOf(dialog).getMessage().toString());

        // The positive button shows a toast and opens the device admin list; the check below
        // confirms the app declares a receiver for DEVICE_ADMIN_ENABLED that can be enabled there.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_device_admin_required), ShadowToast.getTextOfLatestToast());
        assertEquals("com.android.settings.DeviceAdminSettings", nextStarted().getComponent().getClassName());
        Intent enable = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName());
        assertNotEquals("the app's own admin receiver is there to enable", 0,
                app.getPackageManager().queryBroadcastReceivers(enable, 0).size());
    }
}
