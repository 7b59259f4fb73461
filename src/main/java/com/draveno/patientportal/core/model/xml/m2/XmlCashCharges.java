package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling CashCharges.
 * This wraps the cashCharges and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlCashCharges")
public class XmlCashCharges implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Not initialised, so a wrapper with no charges may hold null rather than an empty list.
     */
    @Element
    @Order(0)
    @SuppressWarnings("SelectableChildren")
    public List<XmlCashCharge> xmlCashCharge;
}
