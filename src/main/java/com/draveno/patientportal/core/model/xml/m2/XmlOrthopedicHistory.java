/*
 * One orthopedic history entry with name, pkId and additional data; pkId is an Integer and may be
 * null, and unlike the ocular entries there is no other field.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlOrthopedicHistory", namespace = "http://draveno.com/m2")
public class XmlOrthopedicHistory implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public String name;
    @Attribute
    @Order(1)
    public Integer pkId;
    @Attribute
    @Order(2)
    public String additionalData;
}
