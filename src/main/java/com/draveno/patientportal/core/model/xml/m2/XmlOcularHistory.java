/*
 * One ocular history entry; pkId is an Integer, so it may be null, and name, additional data and
 * other are unchecked strings.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlOcularHistory", namespace = "http://draveno.com/m2")
public class XmlOcularHistory implements Serializable {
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
    @Attribute
    @Order(3)
    public String other;

}
