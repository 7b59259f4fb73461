/*
 * Holds one relative as a single attribute, familyRelative; XmlPatientFamilyHistory keeps a list
 * of these as its members.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPatientFamilyHistoryMember", namespace = "http://draveno.com/m2")
public class XmlPatientFamilyHistoryMember implements Serializable {

    @Order(0)
    @Attribute
    public String familyRelative;

    private static final long serialVersionUID = -1L;
}
