/*
 * Holds one subdomain as a MedicalSubdomain enum attribute rather than a string, so the field can
 * only hold a constant that enum defines, or null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.enums.MedicalSubdomain;

import java.io.Serializable;

@RootElement(name = "xmlMedicalSubdomain", namespace = "http://draveno.com/m2")
public class XmlMedicalSubdomain implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public MedicalSubdomain medicalSubdomain;
}
