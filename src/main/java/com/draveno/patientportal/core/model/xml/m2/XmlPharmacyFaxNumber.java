/*
 * Wraps one XmlPhoneNumber as an element to mark it as the pharmacy fax. The structure matches
 * XmlPharmacyPhoneNumber, and only the root element name differs.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPharmacyFaxNumber", namespace = "http://draveno.com/m2")
public class XmlPharmacyFaxNumber implements Serializable {

    @Order(0)
    @Element
    public XmlPhoneNumber xmlPhoneNumber;

    private static final long serialVersionUID = -1L;
}
