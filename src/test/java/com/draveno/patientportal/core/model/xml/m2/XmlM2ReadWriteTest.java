/*
 * Round-trips one visit document through the NanoFactory XML reader and writer. The fixed text is
 * read into XmlM2 and checked, then written back to a string, read again and checked once more.
 * Passing twice shows that attributes, nested lists, escaped text and the absent values survive a
 * write as well as a read. assertVisit holds every expectation, so both passes check exactly the
 * same fields.
 */
package com.draveno.patientportal.core.model.xml.m2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranora.nano.NanoFactory;
import com.draveno.patientportal.core.model.xml.m2.xmlvisitsummary.xmlsummaries.XmlSummary;

import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

public class XmlM2ReadWriteTest {

    /**
     * Two visits sit under one user. The first sets every checked attribute and two follow-up
     * reasons. The second sets only its id and telemedicine flag, so its date and reason list
     * should stay null. The last name holds an escaped ampersand.
     */
    private static final String VISIT_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<xmlM2 xmlns=\"http://draveno.com/m2\">"
            + "<xmlFirmUser id=\"41\" firstName=\"Ana\" lastName=\"Reyes &amp; Co\" MRN=\"M-100\">"
            + "<xmlVisits>"
            + "<xmlVisit encryptedVisitId=\"v-1\" isTelemedicine=\"true\" chartNoteId=\"7\""
            + " visitDate=\"2026-03-02T09:30:00.000Z\">"
            + "<xmlVisitFollowUpReasons>"
            + "<xmlVisitFollowUpReason>Rash check</xmlVisitFollowUpReason>"
            + "<xmlVisitFollowUpReason>Lab review</xmlVisitFollowUpReason>"
            + "</xmlVisitFollowUpReasons>"
            + "</xmlVisit>"
            + "<xmlVisit encryptedVisitId=\"v-2\" isTelemedicine=\"false\"/>"
            + "</xmlVisits>"
            + "</xmlFirmUser>"
            + "<xmlVisitSummary visitId=\"v-1\">"
            + "<xmlSummaries><xmlSummary type=\"HPI\" summaryCount=\"2\">Itchy rash, 3 days</xmlSummary></xmlSummaries>"
            + "</xmlVisitSummary>"
            + "</xmlM2>";

    @Test
    public void telemedicineVisitIsReadAndWrittenBack() throws Exception {
        XmlM2 read = NanoFactory.getXMLReader().read(XmlM2.class, new StringReader(VISIT_XML));
        assertVisit(read);

        StringWriter written = new StringWriter();
        NanoFactory.getXMLWriter().write(read, written);
        // Reading the writer's output back, rather than comparing strings, keeps the check
        // independent of attribute order and layout.
        assertVisit(NanoFactory.getXMLReader().read(XmlM2.class, new StringReader(written.toString())));
    }

    private static void assertVisit(XmlM2 m2) {
        XmlFirmUser user = m2.xmlFirmUser.get(0);
        assertEquals(1, m2.xmlFirmUser.size());
        assertEquals(Integer.valueOf(41), user.id);
        assertEquals("Ana", user.firstName);
        // &amp; in the source must arrive unescaped, and the writer must escape it again for the
        // second read to match.
        assertEquals("Reyes & Co", user.lastName);
        // The MRN attribute lands in the lowercase mrn field.
        assertEquals("M-100", user.mrn);
        assertEquals(2, user.xmlVisits.xmlVisit.size());

        XmlVisit visit = user.xmlVisits.xmlVisit.get(0);
        assertEquals("v-1", visit.encryptedVisitId);
        assertEquals(Boolean.TRUE, visit.isTelemedicine);
        assertEquals(Integer.valueOf(7), visit.chartNoteId);
        // The epoch milliseconds of the visitDate attribute. Its Z suffix makes the instant
        // independent of the default time zone.
        assertEquals(1772443800000L, visit.visitDate.getTime());
        assertEquals(Arrays.asList("Rash check", "Lab review"), visit.xmlVisitFollowUpReasons.xmlVisitFollowUpReason);

        XmlVisit second = user.xmlVisits.xmlVisit.get(1);
        assertEquals("v-2", second.encryptedVisitId);
        assertEquals(Boolean.FALSE, second.isTelemedicine);
        // A missing attribute and a missing element are both left null.
        assertNull(second.visitDate);
        assertNull(second.xmlVisitFollowUpReasons);

        assertEquals("v-1", m2.xmlVisitSummary.visitId);
        XmlSummary summary = m2.xmlVisitSummary.xmlSummaries.xmlSummary.get(0);
        assertEquals("HPI", summary.type);
        assertEquals(Integer.valueOf(2), summary.summaryCount);
        // The element's text content maps to value, alongside the type and summaryCount
        // attributes.
        assertEquals("Itchy rash, 3 days", summary.value);
    }
}
