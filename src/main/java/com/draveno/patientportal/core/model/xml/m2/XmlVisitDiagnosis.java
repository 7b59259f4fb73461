/*
 * Holds one diagnosis within a visit. Fifteen nested elements are numbered 0 to 14, among them the
 * Adx wrapper XmlVisitDiagnosisAdxs, followed by 32 attributes numbered 15 to 46 with no gaps.
 * There are no methods, so text fields such as ddxAsString, bodyLocationsAsString and
 * morpologiesAsString sit beside the related nested elements, and nothing here keeps them in step.
 * Each field is a reference type and starts null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosis", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosis implements Serializable {

    private static final long serialVersionUID = -1L;
    @Order(44)
    @Attribute
    public String adxAsNiceString;
    @Order(45)
    @Attribute
    public String complexityLevel;
    @Order(43)
    @Attribute
    public String customAdx;
    @Order(18)
    @Attribute
    public String customDdx;
    @Order(22)
    @Attribute
    public String customMorphology;
    @Order(23)
    @Attribute
    public Boolean customMorphologySave;
    @Order(29)
    @Attribute
    public String ddxAsString;
    @Order(27)
    @Attribute
    public String bodyLocationsAsString;
    /**
     * deletable and markedForDeletion are independent Booleans; setting one does not change the
     * other.
     */
    @Order(32)
    @Attribute
    public Boolean deletable;
    @Order(25)
    @Attribute
    public Integer diagnosisId;
    @Order(24)
    @Attribute
    public String diagnosisName;
    @Order(17)
    @Attribute
    public String diagnosisStatus;
    @Order(31)
    @Attribute
    public Boolean existingDxWithNewProblemSelected;
    @Order(36)
    @Attribute
    public Boolean hasAssignedTestResults;
    @Order(35)
    @Attribute
    public Boolean hasBiopsyLogResults;
    @Order(33)
    @Attribute
    public Boolean hasEPrescribedRxes;
    @Order(37)
    @Attribute
    public Boolean hasLabOrderSent;
    @Order(39)
    @Attribute
    public Boolean hasPlans;
    @Order(34)
    @Attribute
    public Boolean hasPrintedRxes;
    @Order(38)
    @Attribute
    public Integer iPadSecondaryTempId;
    /**
     * A single string kept apart from the ICD10Values and ICDCodes elements, with no link enforced
     * between them.
     */
    @Order(26)
    @Attribute
    public String icd9;
    @Order(30)
    @Attribute
    public Boolean markedForDeletion;
    @Order(28)
    @Attribute
    public String morpologiesAsString;
    @Order(19)
    @Attribute
    public Boolean newDxSelected;
    @Order(42)
    @Attribute
    public String newMethodOfDisplayingVisitMorphologiesAsNiceString;
    @Order(21)
    @Attribute
    public String overrideNoteText;
    /**
     * The override flag at 20 ranks just before its note text at 21; a note can be set while the
     * flag is false or null.
     */
    @Order(20)
    @Attribute
    public Boolean overrideSelected;
    /**
     * Order 15 is the lowest attribute number, so pkId ranks right after the last nested element
     * at 14.
     */
    @Order(15)
    @Attribute
    public Integer pkId;
    @Order(16)
    @Attribute
    public Boolean ruleoutSelected;
    @Order(46)
    @Attribute
    public String specialDxType;
    @Order(40)
    @Attribute
    public Integer visualDxId;
    @Order(41)
    @Attribute
    public Integer visualDxModuleId;
    @Element
    @Order(10)
    public XmlDiagnosisMeasurementOutcomes xmlDiagnosisMeasurementOutcomes;
    @Element
    @Order(3)
    public XmlVisitDiagnosisAdxs xmlVisitDiagnosisAdxs;
    @Element
    @Order(12)
    public XmlVisitDiagnosisAssociatedTests xmlVisitDiagnosisAssociatedTests;
    /**
     * Fully qualified, so this resolves to the type in the xmlvisitdiagnosis subpackage, not to
     * any type of that name in this package.
     */
    @Element
    @Order(9)
    public com.draveno.patientportal.core.model.xml.m2.xmlvisitdiagnosis.XmlVisitDiagnosisBodyLocationPickerResponses xmlVisitDiagnosisBodyLocationPickerResponses;
    @Element
    @Order(2)
    public XmlVisitDiagnosisDdxs xmlVisitDiagnosisDdxs;
    @Element
    @Order(5)
    public XmlVisitDiagnosisFaxes xmlVisitDiagnosisFaxes;
    @Element
    @Order(13)
    public XmlVisitDiagnosisICD10Values xmlVisitDiagnosisICD10Values;
    @Element
    @Order(14)
    public XmlVisitDiagnosisICDCodes xmlVisitDiagnosisICDCodes;
    @Element
    @Order(8)
    public XmlVisitDiagnosisLabRequests xmlVisitDiagnosisLabRequests;
    @Element
    @Order(7)
    public XmlVisitDiagnosisLabs xmlVisitDiagnosisLabs;
    @Element
    @Order(0)
    public XmlVisitDiagnosisMorphologies xmlVisitDiagnosisMorphologies;
    @Element
    @Order(1)
    public XmlVisitDiagnosisProcedures xmlVisitDiagnosisProcedures;
    @Element
    @Order(4)
    public XmlVisitDiagnosisReferrals xmlVisitDiagnosisReferrals;
    @Element
    @Order(6)
    public XmlVisitDiagnosisRxs xmlVisitDiagnosisRxs;
    @Element
    @Order(11)
    public XmlVisitDiagnosisTrackerIndicators xmlVisitDiagnosisTrackerIndicators;
}
