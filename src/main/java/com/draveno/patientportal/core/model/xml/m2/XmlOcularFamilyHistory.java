/*
 * One ocular family history entry with name, pkId, additional data and other fields; its field set
 * matches the ocular and ocular surgical history entries exactly.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlOcularFamilyHistory", namespace = "http://draveno.com/m2")
public class XmlOcularFamilyHistory implements Serializable {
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
