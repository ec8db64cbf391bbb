/*
 * Assigns each of WindowActionView's twelve tile fields from a view found under source by id and
 * checked against the tile's class. ButterKnife.bind finds this class by its Target_ViewBinding
 * name and constructs it during WindowActionView.init. A layout lacking any of these ids therefore
 * fails inside that call.
 */
package com.selsalor.computerlauncher.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.computerlauncher.R;

public class WindowActionView_ViewBinding implements Unbinder {
  public WindowActionView_ViewBinding(WindowActionView target, View source) {
    // findRequiredViewAsType throws when an id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.bluetoothActionView = Utils.findRequiredViewAsType(source, R.id.bluetoothActionView, "field 'bluetoothActionView'", BluetoothActionView.class);
    target.wifiActionView = Utils.findRequiredViewAsType(source, R.id.wifiActionView, "field 'wifiActionView'", WifiActionView.class);
    target.airplaneActionView = Utils.findRequiredViewAsType(source, R.id.airplaneActionView, "field 'airplaneActionView'", AirPlaneActionView.class);
    target.rotateActionView = Utils.findRequiredViewAsType(source, R.id.rotateActionView, "field 'rotateActionView'", RotateActionView.class);
    target.syncActionView = Utils.findRequiredViewAsType(source, R.id.syncActionView, "field 'syncActionView'", SyncActionView.class);
    target.silentActionView = Utils.findRequiredViewAsType(source, R.id.silentActionView, "field 'silentActionView'", SilentActionView.class);
    target.flashActionView = Utils.findRequiredViewAsType(source, R.id.flashActionView, "field 'flashActionView'", FlashActionView.class);
    target.locationActionView = Utils.findRequiredViewAsType(source, R.id.locationActionView, "field 'locationActionView'", LocationActionView.class);
    target.settingsActionView = Utils.findRequiredViewAsType(source, R.id.settingsActionView, "field 'settingsActionView'", SettingsActionView.class);
    target.brightnessActionView = Utils.findRequiredViewAsType(source, R.id.brightnessActionView, "field 'brightnessActionView'", BrightnessActionView.class);
    target.lockScreenActionView = Utils.findRequiredViewAsType(source, R.id.lockScreenActionView, "field 'lockScreenActionView'", LockScreenActionView.class);
    target.backgroundActionView = Utils.findRequiredViewAsType(source, R.id.backgroundActionView, "field 'backgroundActionView'", BackgroundActionView.class);
  }

  /**
   * Left empty, so unbinding neither clears the target's fields nor releases any views.
   */
  @Override
  public void unbind() {
  }
}
