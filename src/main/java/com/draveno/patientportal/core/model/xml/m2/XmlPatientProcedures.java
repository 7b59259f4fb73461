/*
 * Wraps a list of XmlPatientProcedure entries in one element field; XmlPatientHistory holds this
 * wrapper at order 10.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPatientProcedures", namespace = "http://draveno.com/m2")
public class XmlPatientProcedures implements Serializable {

    /**
     * Stays null until it is assigned, which is distinct from an empty list.
     */
    @Order(0)
    @Element
    public List<XmlPatientProcedure> xmlPatientProcedure;

    private static final long serialVersionUID = -1L;
}
