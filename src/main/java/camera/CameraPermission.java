package camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Helper class for checking and requesting the camera permission.
 */
public class CameraPermission {

    /**
     * @param activity Activity
     *
     * @return {@code true} if we have the necessary permission for the camera
     */
    public boolean hasCameraPermission(final Activity activity) {
        int granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        return granted == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param activity Activity
     */
    public void requestCameraPermission(final Activity activity) {
        // Uses request code 10. The result arrives in the activity's onRequestPermissionsResult,
        // where isGrantedResult can check it.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                10);
    }

    /**
     * Check the result.
     *
     * @param grantResults results
     *
     * @return {@code true} if it was granted successfully
     */
    public boolean isGrantedResult(final int[] grantResults) {
        // An empty array, as from an interrupted request, counts as denied; only the first entry
        // is read because one permission is requested.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

}
