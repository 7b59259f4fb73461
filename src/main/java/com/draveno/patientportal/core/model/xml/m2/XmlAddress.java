/*
 * Carries one address as thirteen public fields, all marked @Attribute at @Order indexes 0 through
 * 12, with no child elements. There are no methods, so outside code reads and writes the fields
 * directly, and any unset field stays null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlAddresses. 
 * This wraps the XmlAddress and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlAddress")
public class XmlAddress implements Serializable {
    /**
     * Fixed at -1, as in the other m2 classes. Changing it makes Java serialization reject objects
     * that were written with the old value.
     */
    private static final long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public String persistenceState;

    @Attribute
    @Order(2)
    public String addressType;

    @Attribute
    @Order(3)
    public String city;

    @Attribute
    @Order(4)
    public String state;

    @Attribute
    @Order(5)
    public String street1;

    @Attribute
    @Order(6)
    public String street2;

    @Attribute
    @Order(7)
    public String street3;

    @Attribute
    @Order(8)
    public String zipcode;

    @Attribute
    @Order(9)
    public String country;

    @Attribute
    @Order(10)
    public Date startDate;

    @Attribute
    @Order(11)
    public Date endDate;

    @Attribute
    @Order(12)
    public Boolean isPrimaryAddress;
}
