package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChargeModifiers. 
 * This wraps the XmlChargeModifier and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChargeModifiers")
public class XmlChargeModifiers implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Null until assigned; XmlCharge reaches modifiers only through this wrapper's list, so check
     * it before iterating.
     */
    @SuppressWarnings("SelectableChildren")
    @Element
    @Order(0)
    public List<XmlChargeModifier> xmlChargeModifier;
}
