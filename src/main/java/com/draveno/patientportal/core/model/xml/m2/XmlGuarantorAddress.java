/*
 * Wraps a single XmlAddress child so the guarantor address travels as its own xmlGuarantorAddress
 * element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlGuarantorAddress", namespace = "http://draveno.com/m2")
public class XmlGuarantorAddress implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlAddress xmlAddress;
}
