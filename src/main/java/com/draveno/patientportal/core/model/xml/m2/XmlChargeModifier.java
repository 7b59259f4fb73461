package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChargeModifiers. 
 * This wraps the XmlChargeModifier and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChargeModifier")
public class XmlChargeModifier implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * One modifier per element; several modifiers on a charge appear as several of these inside
     * XmlChargeModifiers.
     */
    @Attribute
    @Order(0)
    public String modifier;
}
