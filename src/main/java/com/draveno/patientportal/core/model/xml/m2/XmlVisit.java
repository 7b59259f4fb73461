/*
 * Holds one visit as a field-only bean for the annotation-driven XML mapping. Scalar values are
 * public fields marked @Attribute. Nested groups are fields marked @Element whose types hold their
 * own attributes or lists, for example XmlVisitAttendees, XmlVisitCharges, XmlVisitDiagnoses and
 * XmlVisitDateDetails. There are no methods or declared constructors, so code that builds or reads
 * a visit works on the fields directly, and each field starts null. Each field also carries an
 * @Order number: the 28 element numbers lie between 0 and 28, and the 69 attribute numbers run
 * from 30 to 98 with no gaps or repeats, so every element ranks before every attribute.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.model.xml.m2.xmlvisit.PrimaryBiller;
import com.draveno.patientportal.core.model.xml.m2.xmlvisit.PrimaryProvider;
import com.draveno.patientportal.core.model.xml.m2.xmlvisit.XmlGlassesAndContactsSets;
import com.draveno.patientportal.core.model.xml.m2.xmlvisit.XmlVisitFollowUpReasons;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable, so Java serialization of a visit succeeds only if every non-null nested
 * element object is itself serializable.
 */
@RootElement(name = "xmlVisit", namespace = "http://draveno.com/m2")
public class XmlVisit implements Serializable {

    /**
     * A fixed explicit value, the same -1 used by the sibling model classes, so the runtime does
     * not derive one from the field layout and adding or removing a field does not by itself cause
     * a version mismatch on older serialized visits.
     */
    private static final long serialVersionUID = -1L;
    /**
     * Boxed Boolean, like every flag here, so it can be true, false or null when never set; code
     * that unboxes it directly, as in if (activeVitals), throws NullPointerException on null.
     */
    @Order(83)
    @Attribute
    public Boolean activeVitals;
    @Order(85)
    @Attribute
    public String billAs;
    /**
     * The three bill-by-time values take consecutive orders 52, 53 and 54, matching their
     * declaration order; the Integer fields accept null and any sign, since no range is checked
     * here.
     */
    @Order(52)
    @Attribute
    public Integer billByTimeMintues;
    @Order(53)
    @Attribute
    public Integer billByTimePercentCounseling;
    @Order(54)
    @Attribute
    public String billByTimeVisitType;
    @Order(80)
    @Attribute
    public String cancerLogVisitNoteSummary;
    @Order(56)
    @Attribute
    public Integer chartNoteId;
    @Order(70)
    @Attribute
    public String chartNoteStatus;
    /**
     * java.util.Date is mutable and the field keeps the reference it is given, so changing that
     * Date object afterwards also changes this visit's value.
     */
    @Order(46)
    @Attribute
    public Date dischargeDateTime;
    @Order(66)
    @Attribute
    public String emCodeAdvisory;
    @Order(40)
    @Attribute
    public String encryptedNoteId;
    @Order(41)
    @Attribute
    public String encryptedVisitId;
    @Order(67)
    @Attribute
    public String examSummary;
    @Order(47)
    @Attribute
    public String externalVisitId;
    @Order(44)
    @Attribute
    public String externalVisitNumber;
    @Order(91)
    @Attribute
    public String fin;
    @Order(32)
    @Attribute
    public Date finalizedDate;
    @Order(34)
    @Attribute
    public Boolean followUp;
    @Order(35)
    @Attribute
    public Integer followUpAppointmentLength;
    @Order(36)
    @Attribute
    public Boolean followUpOkToDoubleBook;
    /**
     * By order number the follow-up group reads followUp 34, followUpAppointmentLength 35,
     * followUpOkToDoubleBook 36, followUpUnit 37, followUpValue 38, then this field at 39, even
     * though it is declared before the unit and value.
     */
    @Order(39)
    @Attribute
    public String followUpSetManually;
    @Order(37)
    @Attribute
    public String followUpUnit;
    @Order(38)
    @Attribute
    public Integer followUpValue;
    @Order(92)
    @Attribute
    public Boolean hasAOEPending;
    @Order(88)
    @Attribute
    public Boolean hasData;
    @Order(81)
    @Attribute
    public Boolean hasExams;
    @Order(94)
    @Attribute
    public Boolean hasPQRSGuidelines;
    @Order(71)
    @Attribute
    public Boolean hasRefractions;
    @Order(98)
    @Attribute
    public Boolean inGlobalPeriod;
    @Order(93)
    @Attribute
    public Boolean isTelemedicine;
    @Order(90)
    @Attribute
    public Boolean linkedVisitNote;
    @Order(87)
    @Attribute
    public String medicalDomain;
    @Order(86)
    @Attribute
    public String medicalSubdomain;
    @Order(64)
    @Attribute
    public Integer noOfDistinctRosTypes;
    @Order(63)
    @Attribute
    public Integer noOfExamBullets;
    @Order(62)
    @Attribute
    public Integer noOfHPIComponents;
    @Order(74)
    @Attribute
    public String originalEMCptCode;
    /**
     * Orders put the original code at 74, its value at 75 and this price at 76, so the price ranks
     * after the value despite being declared first; the recommended trio below repeats the pattern
     * with 77, 78 and 79.
     */
    @Order(76)
    @Attribute
    public Double originalEMCptCodePrice;
    @Order(75)
    @Attribute
    public String originalEMCptCodeValue;
    @Order(51)
    @Attribute
    public String overrideEMCode;
    @Order(97)
    @Attribute
    public String patientCreatedVisitStatus;
    /**
     * Order 30 is the lowest attribute number, so pkId ranks ahead of every other attribute.
     */
    @Order(30)
    @Attribute
    public Integer pkId;
    @Order(73)
    @Attribute
    public String pmsIdType;
    @Order(72)
    @Attribute
    public String pmsVisitId;
    @Order(84)
    @Attribute
    public Boolean portalAccess;
    @Order(96)
    @Attribute
    public String primaryResponsibleParty;
    @Order(89)
    @Attribute
    public String providerFeeScheduleId;
    @Order(77)
    @Attribute
    public String recommendedEMCptCode;
    @Order(79)
    @Attribute
    public Double recommendedEMCptCodePrice;
    @Order(78)
    @Attribute
    public String recommendedEMCptCodeValue;
    @Order(95)
    @Attribute
    public Integer unreadMessageCount;
    @Order(49)
    @Attribute
    public String visitCptCodeAsString;
    /**
     * visitDate, visitDateFormatted and the nested xmlVisitDateDetails are set independently, and
     * nothing in this class keeps them describing the same moment.
     */
    @Order(31)
    @Attribute
    public Date visitDate;
    @Order(60)
    @Attribute
    public String visitDateFormatted;
    @Order(33)
    @Attribute
    public String additionalHpiNotes;
    @Order(68)
    @Attribute
    public String additionalVisitNotes;
    @Order(45)
    @Attribute
    public Date admitDateTime;
    @Order(43)
    @Attribute
    public String attendingDoctorExternalId;
    @Order(69)
    @Attribute
    public String primaryPhysicianPid;
    @Order(50)
    @Attribute
    public Double totalCashRequiredForVisit;
    @Order(82)
    @Attribute
    public Boolean transitionOfCare;
    @Order(42)
    @Attribute
    public String patientClass;
    @Order(55)
    @Attribute
    public String visitExamDataReviewedAsNiceString;
    @Order(61)
    @Attribute
    public Boolean newPatient;
    @Order(65)
    @Attribute
    public String visualDxUserAndToken;
    @Order(48)
    @Attribute
    public String visitStatus;
    @Order(57)
    @Attribute
    public Boolean visible;
    /**
     * Separate from the timeZone held in xmlVisitDateDetails; the two are not synchronised here.
     */
    @Order(58)
    @Attribute
    public String timeZone;
    @Order(59)
    @Attribute
    public String visitImageDetails;
    /**
     * PrimaryBiller and PrimaryProvider come from the xmlvisit subpackage import; the provider's
     * order 17 ranks it before the biller's 18.
     */
    @Element
    @Order(18)
    public PrimaryBiller primaryBiller;
    @Element
    @Order(17)
    public PrimaryProvider primaryProvider;

    /**
     * Order 0 is the lowest number in the class, so this element ranks before every other element
     * and every attribute.
     */
    @Element
    @Order(0)
    public XmlChiefComplaints xmlChiefComplaints;
    @Element
    @Order(1)
    public XmlReviewOfSystems xmlReviewOfSystems;
    @Element
    @Order(2)
    public XmlVisitAttendees xmlVisitAttendees;
    @Element
    @Order(3)
    public XmlVisitExams xmlVisitExams;
    @Element
    @Order(4)
    public XmlVisitExam xmlVisitExam;
    @Element
    @Order(5)
    public XmlVisitDiagnoses xmlVisitDiagnoses;
    @Element
    @Order(6)
    public XmlFileAttachments xmlFileAttachments;
    @Element
    @Order(7)
    public XmlVisitCharges xmlVisitCharges;
    @Element
    @Order(8)
    public XmlEyeHealthManagement xmlEyeHealthManagement;
    @Element
    @Order(9)
    public XmlCashCharges xmlCashCharges;
    @Element
    @Order(11)
    public XmlVisitVitals xmlVisitVitals;
    @Element
    @Order(12)
    public XmlDrawingImages xmlDrawingImages;
    @Element
    @Order(13)
    public XmlFacility xmlFacility;
    @Element
    @Order(14)
    public XmlVisitOverrideBilling xmlVisitOverrideBilling;
    @Element
    @Order(15)
    public XmlVisitDateDetails xmlVisitDateDetails;
    @Element
    @Order(16)
    public XmlOcularImageMetaData xmlOcularImageMetaData;
    @Element
    @Order(19)
    public XmlOvEyeExam xmlOvEyeExam;
    @Element
    @Order(25)
    public XmlDrawingGlasses xmlDrawingGlasses;
    /**
     * Declared between xmlDrawingGlasses (25) and xmlCdRatios (26), yet its order 27 ranks it
     * after both.
     */
    @Element
    @Order(27)
    public XmlChartNote xmlChartNote;
    @Element
    @Order(26)
    public XmlCdRatios xmlCdRatios;
    @Element
    @Order(28)
    public XmlAudioExam xmlAudioExam;
    @Element
    @Order(23)
    public XmlGlassesAndContacts xmlGlassesAndContacts;
    @Element
    @Order(24)
    public XmlMorphologyAliases xmlMorphologyAliases;
    /**
     * Taken from the xmlvisit subpackage import; its order 22 ranks it ahead of
     * xmlGlassesAndContacts at 23.
     */
    @Element
    @Order(22)
    public XmlGlassesAndContactsSets xmlGlassesAndContactsSets;
    /**
     * Fully qualified, so this resolves to the type in the xmlvisit subpackage and not to any type
     * of that name in this package.
     */
    @Element
    @Order(20)
    public com.draveno.patientportal.core.model.xml.m2.xmlvisit.XmlVisitExamBodyLocationPickerResponses xmlVisitExamBodyLocationPickerResponses;
    @Element
    @Order(21)
    public XmlVisitFollowUpReasons xmlVisitFollowUpReasons;
}
