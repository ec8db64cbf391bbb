/*
 * Flashlight tile. enabled mirrors the helper's on flag at init and refresh, and a
 * TransitionDrawable background shows the state. performAction needs both the camera permission
 * and a camera feature. It then flips enabled, updates the background at once, and runs the
 * matching on or off task on the thread pool. If either check fails, it opens
 * RequestPermissionActivity with the CAMERA action instead.
 */
package com.selsalor.computerlauncher.customview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;
import com.google.android.gms.dynamic.LegacyTorch;
import com.google.android.gms.dynamic.PermissionActions;
import com.google.android.gms.dynamic.Torch;
import com.selsalor.computerlauncher.activity.RequestPermissionActivity;

/**
 * Flashlight tile; API 23 and later use Torch, and older versions use LegacyTorch.
 */
public class FlashActionView extends AppCompatTextView implements ActionTile {
    /**
     * Only one helper is created, chosen by API level in init; the other stays null.
     */
    public Torch flashHelper;
    public LegacyTorch legacyFlashHelper;
    /**
     * Taken from the background, which must be a TransitionDrawable or init throws.
     */
    public TransitionDrawable transition;
    public boolean enabled;
    public Context context;

    public FlashActionView(Context context) {
        super(context,
                null,
                android.R.attr.textViewStyle);
        this.enabled = false;
        this.init(context);
    }

    public FlashActionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        this.enabled = false;
        this.init(context);
    }

    public FlashActionView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        this.enabled = false;
        this.init(context);
    }

    public void init(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.flashHelper = new Torch(context);
            // Copied from the helper at construction; later changes reach this field only through
            // refresh or performAction.
            this.enabled = this.flashHelper.on;
        } else {
            this.legacyFlashHelper = new LegacyTorch();
            this.enabled = this.legacyFlashHelper.on;
        }
        this.transition = (TransitionDrawable) getBackground();
        this.transition.setCrossFadeEnabled(true);
    }

    public boolean getState() {
        return this.enabled;
    }

    public void performAction() {
        // True when the camera permission is granted, or was granted at install time before API 23.
        boolean cameraPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // The else branch below also runs when the permission is granted but the device reports no
        // camera feature.
        if (cameraPermission && this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // The flag and background change before the task starts, so the tile shows the new
            // state without waiting for the camera.
            this.enabled = !this.enabled;
            if (!this.enabled) {
                this.transition.resetTransition();
            } else {
                this.transition.startTransition(0);
            }
            // For Torch, this view does not write on itself; refresh later reads whatever Torch.on
            // holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.flashHelper != null) {
                    if (this.enabled) {
                        new Torch.OnTask(this.flashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        new Torch.OffTask(this.flashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } else if (this.legacyFlashHelper != null) {
                if (this.enabled) {
                    // The legacy helper's on flag is set before its task runs, so a refresh during
                    // the task already sees the new state.
                    this.legacyFlashHelper.on = true;
                    new LegacyTorch.OnTask(this.legacyFlashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    this.legacyFlashHelper.on = false;
                    new LegacyTorch.OffTask(this.legacyFlashHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } else {
            Intent intent = new Intent(this.context, RequestPermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(PermissionActions.CAMERA);
            this.context.startActivity(intent);
        }
    }

    /**
     * Reads the helper matching the API level. If that helper is null, the exception is printed
     * and the state and background are left as they were.
     */
    public void refresh() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.enabled = this.flashHelper.on;
            } else {
                this.enabled = this.legacyFlashHelper.on;
            }
            if (!this.enabled) {
                this.transition.resetTransition();
            } else {
                this.transition.startTransition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncing on attach makes the background match the torch state each time the tile is
        // shown.
        refresh();
    }
}
