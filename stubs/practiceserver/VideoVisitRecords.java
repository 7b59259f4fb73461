// Stand-in for the practice's server: the store of the video visits' telemedicine consent - the
// practice's own consent text (description and legal text) and each patient's acceptances of it.
package practiceserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/** Every method is synchronized: the server handles requests on several threads. */
public final class VideoVisitRecords {

    /** One acceptance of the practice's telemedicine consent by a patient. */
    public static final class Acceptance {
        public final int patientId;
        public final ZonedDateTime accepted;

        Acceptance(int patientId, ZonedDateTime accepted) {
            this.patientId = patientId;
            this.accepted = accepted;
        }
    }

    /** The practice's telemedicine consent; a null description means the practice has none. */
    public String consentDescription = "Riverside Dermatology telemedicine consent";
    public String consentLegalDescription = "I agree to receive care from Riverside Dermatology by live video."
            + " My provider sees and hears me through my device's camera and microphone; the visit is not"
            + " recorded, and what is discussed becomes part of my medical record. A video visit may not suit"
            + " every condition, and my provider may ask me to come to the office. I can withdraw this consent"
            + " at any time by contacting the practice.";
    private final List<Acceptance> acceptances = new ArrayList<>();
    private final ZoneId zone = ZoneId.of("America/New_York");

    public synchronized boolean consentExists() {
        return consentDescription != null;
    }

    synchronized Acceptance accept(int patientId) {
        Acceptance a = new Acceptance(patientId, ZonedDateTime.now(zone));
        acceptances.add(a);
        return a;
    }

    /** The patient's acceptances, oldest first. */
    public synchronized List<Acceptance> acceptances(int patientId) {
        List<Acceptance> out = new ArrayList<>();
        for (Acceptance a : acceptances) if (a.patientId == patientId) out.add(a);
        return out;
    }
}
