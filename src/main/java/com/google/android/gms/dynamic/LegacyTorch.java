/*
 * Switches the flash torch through the deprecated Camera API on background tasks. OnTask opens the
 * camera if none is held, sets torch flash mode and starts preview. OffTask turns the flash off,
 * stops preview and releases the camera. The camera field is shared between the tasks. It is null
 * whenever no camera is held.
 */
package com.google.android.gms.dynamic;

import android.hardware.Camera;
import android.os.AsyncTask;

/**
 * The torch through the old Camera API, for Android before 6; on tells whether it is on.
 */
@SuppressWarnings("deprecation")
public class LegacyTorch {
    public Camera camera;
    public boolean on;

    static class Switch extends AsyncTask<Void, Void, Void> {
        final LegacyTorch torch;
        final boolean on;

        Switch(LegacyTorch torch, boolean on) {
            this.torch = torch;
            this.on = on;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Only switching on opens a camera. Switching off with no camera held does
                // nothing.
                if (on && torch.camera == null) {
                    torch.camera = Camera.open();
                }
                // Camera.open can return null, for example on a device with no back camera. In
                // that case the task ends quietly.
                if (torch.camera == null) {
                    return null;
                }
                Camera.Parameters parameters = torch.camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                torch.camera.setParameters(parameters);
                if (on) {
                    torch.camera.startPreview();
                } else {
                    torch.camera.stopPreview();
                    torch.camera.release();
                    // Cleared after release, so the next OnTask opens a fresh camera instead of
                    // using the released one.
                    torch.camera = null;
                }
            } catch (Exception e) {
                // Any failure is only printed. The task still completes normally.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Switches the torch off and frees the camera.
     */
    public static class OffTask extends Switch {
        public OffTask(LegacyTorch torch) {
            super(torch, false);
        }
    }

    /**
     * Switches the torch on.
     */
    public static class OnTask extends Switch {
        public OnTask(LegacyTorch torch) {
            super(torch, true);
        }
    }
}
