/*
 * Holds one past surgery as four attribute fields with the same order and types as
 * XmlPastMedicalCondition; XmlPastSurgeries holds a list of these.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPastSurgery", namespace = "http://draveno.com/m2")
public class XmlPastSurgery implements Serializable {

    @Order(0)
    @Attribute
    public String name;

    @Order(1)
    @Attribute
    public Integer pkId;

    @Order(2)
    @Attribute
    public String additionalData;

    @Order(3)
    @Attribute
    public String other;

    /**
     * A fixed serialVersionUID means Java serialization checks do not depend on the default that
     * would otherwise be computed from the class.
     */
    private static final long serialVersionUID = -1L;
}
