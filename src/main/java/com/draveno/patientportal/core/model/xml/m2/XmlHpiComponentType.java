/*
 * Names one HPI component type by a String name and a nullable Integer key, both written as
 * attributes of xmlHpiComponentType.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlHpiComponentType", namespace = "http://draveno.com/m2")
public class XmlHpiComponentType implements Serializable {
    static final private long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public String name;

    @Attribute
    @Order(1)
    public Integer pkId;
}
