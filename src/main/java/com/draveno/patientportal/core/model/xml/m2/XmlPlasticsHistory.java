/*
 * Holds the plastics history group: a surgery history element and three relative or supplement
 * detail elements, followed by attributes for the review flag and date and three Boolean
 * questions. The pending-changes flag is inherited from XmlPatientInfoBase.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

/**
 * Model of objects of group 'PlasticsHistory' from M2.
 */
@RootElement(name = "xmlPlasticsHistory", namespace = "http://draveno.com/m2")
public class XmlPlasticsHistory extends XmlPatientInfoBase {

    @Order(0)
    @Element
    public XmlPlasticSurgeryHistory xmlPlasticSurgeryHistory;

    @Order(1)
    @Element
    public XmlFamilyHistoryBreastCancerRelatives xmlFamilyHistoryBreastCancerRelatives;

    @Order(2)
    @Element
    public XmlFamilyHistoryMalHyperRelatives xmlFamilyHistoryMalHyperRelatives;

    @Order(3)
    @Element
    public XmlHerbalSupplementsTaken xmlHerbalSupplementsTaken;

    @Order(4)
    @Attribute
    public Boolean reviewedAndUnchanged;

    @Order(5)
    @Attribute
    public Date reviewedDate;

    /**
     * Each of these three Boolean fields pairs with a detail element above: breast cancer
     * relatives, MalHyper relatives and herbal supplements. Nothing in this class keeps a flag and
     * its element consistent.
     */
    @Order(6)
    @Attribute
    public Boolean familyRelativeWithBreastCancer;

    @Order(7)
    @Attribute
    public Boolean familyRelativeMalHyper;

    @Order(8)
    @Attribute
    public Boolean takesHerbalSupplements;

    private static final long serialVersionUID = -1L;


}
