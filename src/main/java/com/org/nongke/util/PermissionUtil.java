/*
 * Checks the camera, external-storage write and external-storage read permissions together, and
 * asks for all three at once if any is missing.
 */
package com.org.nongke.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 检测各种权限
 */
public class PermissionUtil {
    /**
     * Returns true only when all three are already granted.
     */
    public static boolean checkAndRequestPermissions(Context context) {
        int permissionCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCamera != PackageManager.PERMISSION_GRANTED ||
                writePermission != PackageManager.PERMISSION_GRANTED ||
                readPermission != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity for this cast to succeed. The user's answer arrives
            // later in that Activity's onRequestPermissionsResult with request code 10001.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
            // Returns false right away because the grant happens asynchronously, so the guarded
            // action has to be retried after the callback.
            return false;
        }

        return true;
    }
}
