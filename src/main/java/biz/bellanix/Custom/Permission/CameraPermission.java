/*
 * Requests the camera permission as a side effect of construction. The user's answer comes back
 * through the activity's onRequestPermissionsResult with request code 201.
 */
package biz.bellanix.Custom.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the camera permission when it is not granted yet.
 */
public class CameraPermission {

    public CameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 201);
        }
    }
}
