// Stand-in for the practice's server: makes the documents it serves from the stored visits -
// the visit note and CCD as PDF, the CCDA as HL7 CDA XML, and the M2 visit XML (xmlM2).
package practiceserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Documents {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMMM d, yyyy h:mm a z", Locale.US);
    private static final DateTimeFormatter HL7 = DateTimeFormatter.ofPattern("yyyyMMddHHmmssZ", Locale.US);

    private Documents() {
    }

    // ---------------------------------------------------------------- PDF

    /** The visit note as the practice prints it. */
    static byte[] visitNotePdf(PracticeData data, PracticeData.Visit v) {
        PracticeData.Patient p = data.patient(v.patientId);
        PracticeData.Staff s = data.staff(v.staffId);
        PracticeData.Facility f = data.facility(v.facilityId);
        List<String> lines = new ArrayList<>();
        lines.add(data.firmName + " - Visit Note");
        lines.add("");
        lines.add("Patient: " + p.firstName + " " + p.lastName + "   DOB: " + p.dateOfBirth);
        lines.add("Date of service: " + SHOWN.format(v.date));
        lines.add("Provider: " + s.fullName());
        lines.add("Location: " + f.name);
        lines.add("Visit type: " + ("PATIENT_CREATED_VISIT".equals(v.visitType) ? "eVisit" : "Office visit")
                + (v.telemedicine ? " (telemedicine)" : ""));
        lines.add("Note status: " + v.status);
        lines.add("");
        lines.add("Chief complaint:");
        lines.addAll(wrap(v.chiefComplaint, 80));
        lines.add("");
        lines.add("Assessment and plan:");
        lines.addAll(wrap(v.assessment, 80));
        return pdf(lines);
    }

    /** The continuity-of-care summary of the visit, readable form. */
    static byte[] ccdPdf(PracticeData data, PracticeData.Visit v) {
        PracticeData.Patient p = data.patient(v.patientId);
        PracticeData.Staff s = data.staff(v.staffId);
        List<String> lines = new ArrayList<>();
        lines.add("Continuity of Care Document - Visit Summary");
        lines.add("");
        lines.add("Patient: " + p.firstName + " " + p.lastName + "   Sex: " + p.sex + "   DOB: " + p.dateOfBirth);
        lines.add("Encounter: " + SHOWN.format(v.date) + " with " + s.fullName());
        lines.add("Custodian: " + data.firmName);
        lines.add("");
        lines.add("Reason for visit:");
        lines.addAll(wrap(v.chiefComplaint, 80));
        lines.add("");
        lines.add("Assessment and plan:");
        lines.addAll(wrap(v.assessment, 80));
        return pdf(lines);
    }

    /** A one-page (or more) PDF of text lines in Helvetica; the first line is the title. */
    static byte[] pdf(List<String> lines) {
        List<List<String>> pages = new ArrayList<>();
        final int perPage = 46;
        for (int i = 0; i < lines.size(); i += perPage) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + perPage)));
        }
        if (pages.isEmpty()) pages.add(List.of());

        List<String> objects = new ArrayList<>();
        int fontObj = 3;
        StringBuilder kids = new StringBuilder();
        int firstPageObj = 4;
        for (int i = 0; i < pages.size(); i++) {
            kids.append(firstPageObj + i * 2).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            int contentObj = firstPageObj + i * 2 + 1;
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 "
                    + fontObj + " 0 R >> >> /Contents " + contentObj + " 0 R >>");
            StringBuilder content = new StringBuilder("BT\n/F1 11 Tf\n14 TL\n56 740 Td\n");
            boolean first = i == 0;
            for (String line : pages.get(i)) {
                if (first) {
                    content.append("/F1 15 Tf (").append(escape(line)).append(") Tj /F1 11 Tf T*\n");
                    first = false;
                } else {
                    content.append('(').append(escape(line)).append(") Tj T*\n");
                }
            }
            content.append("ET");
            byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + content + "\nendstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c < 32 || c > 126) b.append('?');
            else b.append(c);
        }
        return b.toString();
    }

    private static List<String> wrap(String text, int width) {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : (text == null ? "" : text).split("\\s+")) {
            if (line.length() > 0 && line.length() + 1 + word.length() > width) {
                out.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) out.add(line.toString());
        return out;
    }

    // ---------------------------------------------------------------- CCDA (HL7 CDA R2)

    static String ccdaXml(PracticeData data, PracticeData.Visit v) {
        PracticeData.Patient p = data.patient(v.patientId);
        PracticeData.Staff s = data.staff(v.staffId);
        PracticeData.Facility f = data.facility(v.facilityId);
        String time = HL7.format(v.date);
        String now = HL7.format(ZonedDateTime.now(v.date.getZone()));
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ClinicalDocument xmlns=\"urn:hl7-org:v3\">\n"
                + "  <realmCode code=\"US\"/>\n"
                + "  <typeId root=\"2.16.840.1.113883.1.3\" extension=\"POCD_HD000040\"/>\n"
                + "  <templateId root=\"2.16.840.1.113883.10.20.22.1.1\"/>\n"
                + "  <templateId root=\"2.16.840.1.113883.10.20.22.1.2\"/>\n"
                + "  <id root=\"2.16.840.1.113883.19.5\" extension=\"visit-" + v.id + "\"/>\n"
                + "  <code code=\"34133-9\" codeSystem=\"2.16.840.1.113883.6.1\" displayName=\"Summarization of Episode Note\"/>\n"
                + "  <title>" + x(data.firmName) + " - Visit Summary</title>\n"
                + "  <effectiveTime value=\"" + now + "\"/>\n"
                + "  <confidentialityCode code=\"N\" codeSystem=\"2.16.840.1.113883.5.25\"/>\n"
                + "  <languageCode code=\"en-US\"/>\n"
                + "  <recordTarget>\n    <patientRole>\n"
                + "      <id root=\"2.16.840.1.113883.19.5\" extension=\"" + p.id + "\"/>\n"
                + "      <patient>\n"
                + "        <name><given>" + x(p.firstName) + "</given><family>" + x(p.lastName) + "</family></name>\n"
                + "        <administrativeGenderCode code=\"" + ("FEMALE".equals(p.sex) ? "F" : "M")
                + "\" codeSystem=\"2.16.840.1.113883.5.1\"/>\n"
                + "        <birthTime value=\"" + p.dateOfBirth.toString().replace("-", "") + "\"/>\n"
                + "      </patient>\n    </patientRole>\n  </recordTarget>\n"
                + "  <author>\n    <time value=\"" + time + "\"/>\n    <assignedAuthor>\n"
                + "      <id root=\"2.16.840.1.113883.4.6\" extension=\"" + x(s.npi == null ? "" : s.npi) + "\"/>\n"
                + "      <assignedPerson><name><given>" + x(s.firstName) + "</given><family>" + x(s.lastName)
                + "</family><suffix>" + x(s.suffix) + "</suffix></name></assignedPerson>\n"
                + "    </assignedAuthor>\n  </author>\n"
                + "  <custodian><assignedCustodian><representedCustodianOrganization>\n"
                + "    <name>" + x(data.firmName) + "</name>\n"
                + "  </representedCustodianOrganization></assignedCustodian></custodian>\n"
                + "  <componentOf><encompassingEncounter>\n"
                + "    <id extension=\"" + v.id + "\"/>\n"
                + "    <effectiveTime value=\"" + time + "\"/>\n"
                + "    <location><healthCareFacility><location><name>" + x(f.name) + "</name></location>"
                + "</healthCareFacility></location>\n"
                + "  </encompassingEncounter></componentOf>\n"
                + "  <component><structuredBody>\n"
                + section("29299-5", "Reason for Visit", v.chiefComplaint)
                + section("51847-2", "Assessment and Plan", v.assessment)
                + "  </structuredBody></component>\n"
                + "</ClinicalDocument>\n";
    }

    private static String section(String loinc, String title, String text) {
        return "    <component><section>\n"
                + "      <code code=\"" + loinc + "\" codeSystem=\"2.16.840.1.113883.6.1\"/>\n"
                + "      <title>" + x(title) + "</title>\n"
                + "      <text>" + x(text) + "</text>\n"
                + "    </section></component>\n";
    }

    // ---------------------------------------------------------------- M2 XML (xmlM2)

    /**
     * The patient's visits as M2 XML: xmlM2 / xmlFirmUser / xmlVisits / xmlVisit; an e-visit's
     * chief complaint carries what the patient sent (answers, body locations and photos).
     */
    static String m2Visits(PracticeData data, PracticeData.Patient p, List<PracticeData.Visit> visits,
                           TelemedicineRecords telemedicine) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        b.append("<xmlM2 xmlns=\"http://draveno.com/m2\">\n");
        b.append("  <xmlFirmUser").append(attr("id", p.id))
                .append(attr("firstName", p.firstName)).append(attr("lastName", p.lastName))
                .append(attr("fullName", p.firstName + " " + p.lastName))
                .append(attr("dateOfBirth", xmlDate(p.dateOfBirth.atStartOfDay(java.time.ZoneId.of("America/New_York")))))
                .append(attr("firmUserType", "PATIENT"))
                .append(attr("gdprAnswer", p.gdprAnswer)).append(attr("gdprRestrictedState", p.gdprRestrictedState))
                .append(">\n    <xmlVisits>\n");
        for (PracticeData.Visit v : visits) {
            PracticeData.Staff s = data.staff(v.staffId);
            PracticeData.Facility f = data.facility(v.facilityId);
            b.append("      <xmlVisit").append(attr("pkId", v.id)).append(attr("encryptedVisitId", "ev" + v.id))
                    .append(attr("visitDate", xmlDate(v.date)))
                    .append(attr("visitDateFormatted", SHOWN.format(v.date)))
                    .append(attr("timeZone", f.timeZone.getId()))
                    .append(attr("medicalDomain", v.medicalDomain))
                    .append(attr("isTelemedicine", v.telemedicine))
                    .append(attr("portalAccess", v.portalAccess))
                    .append(attr("visitStatus", v.status))
                    .append(attr("chartNoteStatus", v.status))
                    .append(attr("unreadMessageCount", TelemedicineEndpoints.unreadMessageCount(telemedicine, v)));
            if (v.eVisitStatus != null) b.append(attr("patientCreatedVisitStatus", v.eVisitStatus));
            b.append(">\n");
            b.append("        <xmlChiefComplaints>\n          <xmlChiefComplaint").append(attr("pkId", v.id * 10))
                    .append(attr("name", v.chiefComplaint))
                    .append(attr("dateCreated", xmlDate(v.date)))
                    .append(">\n").append(TelemedicineEndpoints.complaintXml(telemedicine, v))
                    .append("            <xmlHpiNote>").append(x(v.assessment)).append("</xmlHpiNote>\n")
                    .append("          </xmlChiefComplaint>\n        </xmlChiefComplaints>\n");
            b.append("        <primaryProvider>\n          <xmlFirmUser").append(attr("id", s.id))
                    .append(attr("firstName", s.firstName)).append(attr("lastName", s.lastName))
                    .append(attr("fullName", s.fullName())).append(attr("firmUserType", "STAFF"))
                    .append("/>\n        </primaryProvider>\n");
            b.append("      </xmlVisit>\n");
        }
        b.append("    </xmlVisits>\n  </xmlFirmUser>\n</xmlM2>\n");
        return b.toString();
    }

    /** A date as xsd:dateTime (with milliseconds and the offset's colon), as the M2 XML has it. */
    private static String xmlDate(ZonedDateTime t) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(t);
    }

    private static String attr(String name, Object value) {
        return value == null ? "" : " " + name + "=\"" + x(String.valueOf(value)) + "\"";
    }

    static String x(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
