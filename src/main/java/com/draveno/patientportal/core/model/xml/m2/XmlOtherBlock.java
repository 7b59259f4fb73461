/*
 * Holds one free-text value as a string attribute; the ocular and orthopedic histories and
 * surgeries wrappers embed it at Order 1.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlOtherBlock", namespace = "http://draveno.com/m2")
public class XmlOtherBlock implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public String otherValue;
}
