/*
 * Holds one plastic surgery entry with name, pkId and additionalData attributes;
 * XmlPlasticSurgeryHistory lists these together with an XmlOtherBlock.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPlasticSurgery", namespace = "http://draveno.com/m2")
public class XmlPlasticSurgery implements Serializable {

    @Order(0)
    @Attribute
    public String name;

    /**
     * Boxed Integer, so an absent id stays null.
     */
    @Order(1)
    @Attribute
    public Integer pkId;

    @Order(2)
    @Attribute
    public String additionalData;

    private static final long serialVersionUID = -1L;
}
