/*
 * Reports whether every listed permission is granted, either by querying the context or by reading
 * grant results already collected.
 */
package com.lanvavik.v1.utils;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    public static final String[] PERMISSION_GROUP_LOCATION = {permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION};

    private PermissionUtils() {
    }

    /**
     * Queries each permission's current state in order, then delegates to the array overload.
     */
    public static boolean isAllPermissionsGranted(Context context, @NonNull String... permissions) {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ActivityCompat.checkSelfPermission(context, permissions[i]);
        }

        return isAllPermissionsGranted(permissions, grantResults);
    }

    /**
     * Returns false at the first result that is not PERMISSION_GRANTED and true for an empty list.
     * grantResults must be at least as long as permissions.
     */
    public static boolean isAllPermissionsGranted(@NonNull String[] permissions, @NonNull int... grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
