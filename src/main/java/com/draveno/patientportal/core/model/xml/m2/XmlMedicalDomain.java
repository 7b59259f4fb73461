/*
 * Carries one medical domain name as a plain string attribute, with no check on its value.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlMedicalDomain", namespace = "http://draveno.com/m2")
public class XmlMedicalDomain implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public String medicalDomain;
}
