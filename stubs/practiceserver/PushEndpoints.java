// Stand-in for the practice's server: the push-notification endpoints - the practice's AWS push
// configuration for the telemedicine Android app, and the device registration the app sends once
// it has its SNS endpoint. The store is PushRecords.
package practiceserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static practiceserver.Http.Access.PATIENT;

final class PushEndpoints {

    private PushEndpoints() {
    }

    static void register(PracticeServer s) {
        PushRecords p = s.push();
        s.route("GET", "/ema/ws/aws/sns/config/{app}/{platform}", PATIENT, r -> configuration(p, r));
        s.route("POST", "/ema/ws/v3/device", PATIENT, r -> registerDevice(p, r));
    }

    /** The configuration of the one app the practice has: TELEMEDICINE on ANDROID. */
    private static Http.Reply configuration(PushRecords p, Http.Request r) {
        if (!r.param("app").equals("TELEMEDICINE") || !r.param("platform").equals("ANDROID")) {
            throw Http.notFound("A push configuration for " + r.param("app") + "/" + r.param("platform"));
        }
        return Http.Reply.json(Views.obj("cognitoPoolId", p.cognitoPoolId,
                "platformApplicationArn", p.platformApplicationArn,
                "platformApplicationDevMode", p.platformApplicationDevMode));
    }

    /** DeviceInformation: the signed-in patient's user id and the SNS endpoint ARN of this install. */
    private static Http.Reply registerDevice(PushRecords p, Http.Request r) {
        JsonObject body = r.jsonObject();
        String firmUserId = text(body, "firmUserId");
        String arn = text(body, "arn");
        if (arn == null || !arn.startsWith("arn:aws:sns:")) throw Http.badRequest("arn must be an SNS endpoint ARN.");
        if (!String.valueOf(r.patient.id).equals(firmUserId)) {
            throw new Http.Failure(403, "accessDenied", "A device can only be registered for the signed-in patient.");
        }
        PushRecords.Device device = new PushRecords.Device(r.patient.id, firmUserId, arn,
                text(body, "devicePlatform"), text(body, "deviceApp"));
        p.register(device);
        return Http.Reply.json(Views.obj("firmUserId", firmUserId, "arn", arn,
                "devicePlatform", device.devicePlatform, "deviceApp", device.deviceApp));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
