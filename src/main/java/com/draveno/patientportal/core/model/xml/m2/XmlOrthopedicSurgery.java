/*
 * One orthopedic surgery entry whose fields, name, Integer pkId and additional data, match the
 * orthopedic history entry one for one, so the two differ only in root element name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlOrthopedicSurgery", namespace = "http://draveno.com/m2")
public class XmlOrthopedicSurgery implements Serializable {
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
