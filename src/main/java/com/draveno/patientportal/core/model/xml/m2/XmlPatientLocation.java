/*
 * Holds one location as three attribute fields, pkId, title and a selected flag;
 * XmlPatientLocations carries a list of these.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPatientLocation", namespace = "http://draveno.com/m2")
public class XmlPatientLocation implements Serializable {

    @Order(0)
    @Attribute
    public Integer pkId;

    @Order(1)
    @Attribute
    public String title;

    /**
     * Boxed Boolean, so this field can be null as well as true or false.
     */
    @Order(2)
    @Attribute
    public Boolean selected;

    private static final long serialVersionUID = -1L;
}
