/*
 * Root type for the m2 namespace: three repeated child lists and one single visit summary, held in
 * public fields with no accessors, so callers read and write them directly.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This top level class allows all of the M2XML to be parsed.
 */
@RootElement(name = "xmlM2", namespace = "http://draveno.com/m2")
public class XmlM2 implements Serializable {
    /**
     * Each class here uses -1L; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -1L;
    @Element
    @Order(0)
    public List<XmlFirmUser> xmlFirmUser;
    @Element
    @Order(1)
    public List<XmlFirm> xmlFirm;
    @Element
    @Order(2)
    public List<XmlLetterOfIntent> xmlLetterOfIntent;
    @Element
    @Order(3)
    public XmlVisitSummary xmlVisitSummary;
}
