/*
 * Holds one phone number as pkId, phoneNumber and phoneNumberType attributes; the type is a plain
 * String whose values are not checked in this class.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPhoneNumber", namespace = "http://draveno.com/m2")
public class XmlPhoneNumber implements Serializable {

    @Order(0)
    @Attribute
    public Integer pkId;

    @Order(1)
    @Attribute
    public String phoneNumber;

    @Order(2)
    @Attribute
    public String phoneNumberType;

    private static final long serialVersionUID = -1L;
}
