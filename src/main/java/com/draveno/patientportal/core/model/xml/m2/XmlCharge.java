package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlCharges. 
 * This wraps the XmlCharge and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlCharge")
public class XmlCharge implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Modifiers and diagnoses are nested wrapper elements, each holding its own list, and they
     * come before the attributes.
     */
    @Element
    @Order(0)
    public XmlChargeModifiers xmlChargeModifiers;

    @Element
    @Order(1)
    public XmlChargeDiagnoses xmlChargeDiagnoses;

    @Attribute
    @Order(2)
    public String cptCode;

    @Attribute
    @Order(3)
    public String ndcCode;

    @Attribute
    @Order(4)
    public Boolean isPQRS;

    /**
     * Integer quantity may be null; nothing here checks that it is positive.
     */
    @Attribute
    @Order(5)
    public Integer quantity;
}
