package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlAllergyReactions. 
 * This wraps the XmlAllergyReaction and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlAllergyReaction")
public class XmlAllergyReaction implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Here name precedes pkId, whereas XmlAddress and XmlChartNote put pkId first; both fields may
     * be null.
     */
    @Attribute
    @Order(0)
    public String name;

    @Attribute
    @Order(1)
    public Integer pkId;
}
