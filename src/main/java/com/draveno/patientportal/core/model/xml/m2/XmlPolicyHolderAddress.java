/*
 * Wraps one XmlAddress as an element under its own root name for a policy holder's address; the
 * structure is the same as XmlPharmacyAddress.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPolicyHolderAddress", namespace = "http://draveno.com/m2")
public class XmlPolicyHolderAddress implements Serializable {

    @Order(0)
    @Element
    public XmlAddress xmlAddress;

    private static final long serialVersionUID = -1L;
}
