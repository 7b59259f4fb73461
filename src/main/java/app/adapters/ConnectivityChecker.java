/*
 * Implements NetworkStatus by returning, unchanged, the boolean from one helper call made with the
 * application context.
 */
package app.adapters;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.core.utils.CameraUtils;

import app.rules.NetworkStatus;

public class ConnectivityChecker implements NetworkStatus {

    @Override
    public boolean isOnline() {
        return CameraUtils.deleteTempDirectory(EMAApplication.getAppContext());
    }
}
