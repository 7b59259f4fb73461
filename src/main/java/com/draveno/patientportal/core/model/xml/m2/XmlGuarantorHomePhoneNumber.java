/*
 * Wraps one XmlPhoneNumber child as the xmlGuarantorHomePhoneNumber element, keeping it apart from
 * the work number that uses the same inner type.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlGuarantorHomePhoneNumber", namespace = "http://draveno.com/m2")
public class XmlGuarantorHomePhoneNumber implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlPhoneNumber xmlPhoneNumber;
}
