package com.selsalor.computerlauncher.customview;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.dynamic.rl;
import com.selsalor.computerlauncher.R;

/**
 * Looks up each action view by id and casts it to its field type; an id missing from the layout
 * fails here.
 */
public class WindowActionView_ViewBinding implements Unbinder {
  public WindowActionView_ViewBinding(WindowActionView target, View source) {
    target.bluetoothActionView = rl.a(source, R.id.bluetoothActionView, "field 'bluetoothActionView'", BluetoothActionView.class);
    target.wifiActionView = rl.a(source, R.id.wifiActionView, "field 'wifiActionView'", WifiActionView.class);
    target.airplaneActionView = rl.a(source, R.id.airplaneActionView, "field 'airplaneActionView'", AirPlaneActionView.class);
    target.rotateActionView = rl.a(source, R.id.rotateActionView, "field 'rotateActionView'", RotateActionView.class);
    target.syncActionView = rl.a(source, R.id.syncActionView, "field 'syncActionView'", SyncActionView.class);
    target.silentActionView = rl.a(source, R.id.silentActionView, "field 'silentActionView'", SilentActionView.class);
    target.flashActionView = rl.a(source, R.id.flashActionView, "field 'flashActionView'", FlashActionView.class);
    target.locationActionView = rl.a(source, R.id.locationActionView, "field 'locationActionView'", LocationActionView.class);
    target.settingsActionView = rl.a(source, R.id.settingsActionView, "field 'settingsActionView'", SettingsActionView.class);
    target.brightnessActionView = rl.a(source, R.id.brightnessActionView, "field 'brightnessActionView'", BrightnessActionView.class);
    target.lockScreenActionView = rl.a(source, R.id.lockScreenActionView, "field 'lockScreenActionView'", LockScreenActionView.class);
    target.backgroundActionView = rl.a(source, R.id.backgroundActionView, "field 'backgroundActionView'", BackgroundActionView.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
