/*
 * Wraps one XmlPhoneNumber child as the xmlGuarantorWorkPhoneNumber element, separate from the
 * home number that shares the inner type.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlGuarantorWorkPhoneNumber", namespace = "http://draveno.com/m2")
public class XmlGuarantorWorkPhoneNumber implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlPhoneNumber xmlPhoneNumber;
}
