/*
 * Holds one pediatric history entry with name, pkId and additionalData attributes. This is the
 * same shape as XmlPlasticSurgery and one field short of XmlPastMedicalCondition, which adds
 * other.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPediatricHistory", namespace = "http://draveno.com/m2")
public class XmlPediatricHistory implements Serializable {

    @Order(0)
    @Attribute
    public String name;

    @Order(1)
    @Attribute
    public Integer pkId;

    @Order(2)
    @Attribute
    public String additionalData;

    private static final long serialVersionUID = -1L;
}
