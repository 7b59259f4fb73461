package device;

import android.os.Build;

/**
 * Names the device the app runs on, for the User-Agent header.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The manufacturer and model, for example "Google Pixel 8"; the model alone when it already
     * starts with the manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
