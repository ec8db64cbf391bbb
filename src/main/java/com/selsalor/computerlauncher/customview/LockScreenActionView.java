/*
 * Locks the screen when its tile is clicked; like the other stateless tiles it keeps the
 * construction context, has an empty refresh and always reports false from getState. lockScreen
 * asks DevicePolicyManager to lock at once. When that throws, it shows a dialog whose positive
 * button sends the user to the device-admin settings screen, since locking needs this app to be an
 * active device admin.
 */
package com.selsalor.computerlauncher.customview;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.Alerts;
import com.google.android.gms.dynamic.AppUtils;
import com.selsalor.computerlauncher.R;

import java.util.Objects;

public class LockScreenActionView extends AppCompatTextView implements ActionTile {

    public Context context;

    public LockScreenActionView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        setContext(context);
    }

    public LockScreenActionView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setContext(context);
    }

    public LockScreenActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void refresh() {

    }

    public boolean getState() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refresh();
    }

    /**
     * lockNow throws a SecurityException when the app is not an active device admin, and
     * requireNonNull throws if the service is missing; both land in the catch, which is the only
     * path to the dialog.
     */
    public void lockScreen() {
        try {
            ((DevicePolicyManager) Objects.requireNonNull(context.getSystemService(Context.DEVICE_POLICY_SERVICE)))
                    .lockNow();
        } catch (Exception e) {
            Alerts.show(context
                    , context.getString(R.string.device_admin_title)
                    , context.getString(R.string.device_admin_summary)
                    , context.getString(R.string.enable)
                    , (dialogInterface, which) -> {
                        AppUtils.toast(context
                                , context.getString(R.string.toast_device_admin_required));
                        // An explicit component targets the platform Settings app's device-admin
                        // list, and the toast just before it tells the user why they are sent
                        // there.
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DeviceAdminSettings"));
                        context.startActivity(intent);
                    });
        }
    }
}
