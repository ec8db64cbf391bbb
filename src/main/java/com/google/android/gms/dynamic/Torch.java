/*
 * Switches the flash torch through CameraManager on background tasks. The constructor picks the
 * first camera that reports a flash and stores its id. OnTask and OffTask set torch mode on that
 * camera, and on records the last switch that succeeded.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;

/**
 * The torch through CameraManager (Android 6 and later); on tells whether it is on.
 */
public class Torch {
    public CameraManager manager;
    public String cameraId;
    public boolean on;

    public Torch(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Stops at the first camera with a flash. If no camera has one, cameraId stays null.
            for (String id : manager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing characteristic as no flash instead of
                // failing on null.
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            // If listing the cameras fails, the error is printed and cameraId stays null.
            e.printStackTrace();
        }
    }

    static class Switch extends AsyncTask<Void, Void, Void> {
        final Torch torch;
        final boolean on;

        Switch(Torch torch, boolean on) {
            this.torch = torch;
            this.on = on;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                torch.manager.setTorchMode(torch.cameraId, on);
                // Updated only after setTorchMode returns without throwing. A failed switch,
                // including one with a null cameraId, leaves on unchanged.
                torch.on = on;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Switches the torch off.
     */
    public static class OffTask extends Switch {
        public OffTask(Torch torch) {
            super(torch, false);
        }
    }

    /**
     * Switches the torch on.
     */
    public static class OnTask extends Switch {
        public OnTask(Torch torch) {
            super(torch, true);
        }
    }
}
