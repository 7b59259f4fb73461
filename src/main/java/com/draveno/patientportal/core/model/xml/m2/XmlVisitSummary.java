/*
 * Bundles the summary of one visit. Summaries, XmlEMCptCodes, charges, eye health management and
 * cash charges come first as child elements, then the visit id and date as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.model.xml.m2.xmlvisitsummary.XmlSummaries;

import java.io.Serializable;
import java.util.Date;

/**
 * This POJO represents the xmlVisitSummary element of an M2 query result.
 */
@RootElement(name = "xmlVisitSummary", namespace = "http://draveno.com/m2")
public class XmlVisitSummary implements Serializable {
    private static final long serialVersionUID = -1L;

    /**
     * XmlSummaries is imported from the xmlvisitsummary subpackage. It is the only child type here
     * that is not in this package.
     */
    @Element
    @Order(value = 0)
    public XmlSummaries xmlSummaries;

    @Element
    @Order(value = 1)
    public XmlEMCptCodes xmlEMCptCodes;

    @Element
    @Order(value = 2)
    public XmlVisitCharges xmlVisitCharges;

    @Element
    @Order(value = 3)
    public XmlEyeHealthManagement xmlEyeHealthManagement;

    @Element
    @Order(value = 4)
    public XmlCashCharges xmlCashCharges;

    @Attribute
    @Order(value = 5)
    public String visitId;

    @Attribute
    @Order(value = 6)
    public Date visitDate;
}
