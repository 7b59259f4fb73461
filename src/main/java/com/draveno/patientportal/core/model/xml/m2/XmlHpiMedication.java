/*
 * One medication entry with brand and generic names, two flags and an id, all written as
 * attributes of xmlHpiMedication.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlHpiMedication", namespace = "http://draveno.com/m2")
public class XmlHpiMedication implements  Serializable {
    private static final long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public String brandName;

    @Attribute
    @Order(1)
    public String genericName;

    /**
     * Primitive booleans cannot be null, so an unset flag reads as false here, unlike the boxed
     * id, which stays null.
     */
    @Attribute
    @Order(2)
    public boolean isCurrent;

    @Attribute
    @Order(3)
    public boolean isOral;

    @Attribute
    @Order(4)
    public Integer id;
}
