// Stand-in for the practice's server: the video visit's telemedicine consent endpoints - whether
// the practice has a consent, its text, and the patient's acceptance - served from
// VideoVisitRecords. (The video-streaming flag and the available meeting are in SignInEndpoints.)
package practiceserver;

import static practiceserver.Http.Access.PATIENT;

final class VideoVisitEndpoints {

    private static final String CONSENT = "/ema/ws/v3/video-streaming-service/telemedicine-consent";

    private VideoVisitEndpoints() {
    }

    static void register(PracticeServer s) {
        VideoVisitRecords records = s.videoVisits();
        s.route("GET", CONSENT + "/exists", PATIENT, r -> Http.Reply.json(Views.obj("data", records.consentExists())));
        s.route("GET", CONSENT, PATIENT, r -> consent(records));
        s.route("POST", CONSENT, PATIENT, r -> accept(records, r));
    }

    /** The practice's consent (description and legal text); 404 when the practice has none. */
    private static Http.Reply consent(VideoVisitRecords records) {
        synchronized (records) {
            if (!records.consentExists()) throw Http.notFound("The practice's telemedicine consent");
            return Http.Reply.json(Views.obj("description", records.consentDescription,
                    "legalDescription", records.consentLegalDescription));
        }
    }

    /** Records that the signed-in patient accepted the practice's consent. */
    private static Http.Reply accept(VideoVisitRecords records, Http.Request r) {
        if (!records.consentExists()) throw Http.notFound("The practice's telemedicine consent");
        VideoVisitRecords.Acceptance a = records.accept(r.patient.id);
        return Http.Reply.json(Views.obj("patientId", a.patientId, "accepted", a.accepted.toString()));
    }
}
