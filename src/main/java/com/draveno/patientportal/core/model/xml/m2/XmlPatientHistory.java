/*
 * Gathers a patient's history sections under one root element as seventeen element fields, orders
 * 0 through 16. Each field holds one section type, such as past conditions, surgeries,
 * medications, allergies, problem list, procedures, family history or a specialty history.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPatientHistory", namespace = "http://draveno.com/m2")
public class XmlPatientHistory implements Serializable {

    /**
     * Any section that is not assigned stays null, so code reading this object must null-check
     * each section on its own.
     */
    @Order(0)
    @Element
    public XmlPastMedicalConditions xmlPastMedicalConditions;

    @Order(1)
    @Element
    public XmlPastSurgeries xmlPastSurgeries;

    @Order(2)
    @Element
    public XmlSkinConditions xmlSkinConditions;

    @Order(3)
    @Element
    public XmlSocialHistory xmlSocialHistory;

    @Order(4)
    @Element
    public XmlDermHistory xmlDermHistory;

    @Order(5)
    @Element
    public XmlCurrentMedications xmlCurrentMedications;

    @Order(6)
    @Element
    public XmlCurrentAllergies xmlCurrentAllergies;

    @Order(7)
    @Element
    public XmlOcularPatientHistory xmlOcularPatientHistory;

    @Order(8)
    @Element
    public XmlPlasticsHistory xmlPlasticsHistory;

    @Order(9)
    @Element
    public XmlProblemListItems xmlProblemListItems;

    @Order(10)
    @Element
    public XmlPatientProcedures xmlPatientProcedures;

    @Order(11)
    @Element
    public XmlOrthopedicPatientHistory xmlOrthopedicPatientHistory;

    @Order(12)
    @Element
    public XmlENTPatientHistory xmlENTPatientHistory;

    @Order(13)
    @Element
    public XmlGIPatientHistory xmlGIPatientHistory;

    @Order(14)
    @Element
    public XmlRheumPatientHistory xmlRheumPatientHistory;

    @Order(15)
    @Element
    public XmlUrologyPatientHistory xmlUrologyPatientHistory;

    /**
     * Order values run from 0 to 16 with no gaps, in the same order as the declarations; a new
     * section should take the next free value so that no two fields share one.
     */
    @Order(16)
    @Element
    public XmlCurrentPatientFamilyHistory xmlCurrentPatientFamilyHistory;

    private static final long serialVersionUID = -1L;
}
