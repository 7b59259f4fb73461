/*
 * Wraps one XmlAddress as an element, so a pharmacy address gets its own named root element;
 * XmlPolicyHolderAddress has the same shape.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPharmacyAddress", namespace = "http://draveno.com/m2")
public class XmlPharmacyAddress implements Serializable {

    @Order(0)
    @Element
    public XmlAddress xmlAddress;

    private static final long serialVersionUID = -1L;
}
