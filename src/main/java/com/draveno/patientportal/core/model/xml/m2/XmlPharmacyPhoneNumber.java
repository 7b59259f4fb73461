/*
 * Wraps one XmlPhoneNumber as an element for the pharmacy phone. The structure matches
 * XmlPharmacyFaxNumber and uses a different root element name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPharmacyPhoneNumber", namespace = "http://draveno.com/m2")
public class XmlPharmacyPhoneNumber implements Serializable {

    @Order(0)
    @Element
    public XmlPhoneNumber xmlPhoneNumber;

    private static final long serialVersionUID = -1L;
}
