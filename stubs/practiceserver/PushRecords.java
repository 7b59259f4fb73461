// Stand-in for the practice's server: the push-notification records - the practice's AWS push
// configuration (the Cognito identity pool and SNS platform application its app registers with,
// those the SNS stand-in awssns.SnsServer knows) and the devices the patients' apps register.
package practiceserver;

import java.util.ArrayList;
import java.util.List;

/** The push store. Every method is synchronized: the server handles requests on several threads. */
public final class PushRecords {

    /** A registered device: the SNS endpoint of one app install, for the patient signed in on it. */
    public static final class Device {
        public final int patientId;
        public final String firmUserId;
        public final String arn;
        public final String devicePlatform;
        public final String deviceApp;

        Device(int patientId, String firmUserId, String arn, String devicePlatform, String deviceApp) {
            this.patientId = patientId;
            this.firmUserId = firmUserId;
            this.arn = arn;
            this.devicePlatform = devicePlatform;
            this.deviceApp = deviceApp;
        }
    }

    public volatile String cognitoPoolId = awssns.SnsServer.IDENTITY_POOL;
    public volatile String platformApplicationArn = awssns.SnsServer.PLATFORM_APPLICATION;
    public volatile boolean platformApplicationDevMode = false;
    private final List<Device> devices = new ArrayList<>();

    /** Registers the device; an endpoint registered again replaces its earlier registration. */
    synchronized void register(Device device) {
        devices.removeIf(d -> d.arn.equals(device.arn));
        devices.add(device);
    }

    public synchronized List<Device> devices(int patientId) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices) if (d.patientId == patientId) out.add(d);
        return out;
    }
}
