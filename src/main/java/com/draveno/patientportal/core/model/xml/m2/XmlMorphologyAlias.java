/*
 * Holds a single alias string as an attribute; it is the entry type collected by the morphology
 * aliases wrapper.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlMorphologyAlias", namespace = "http://draveno.com/m2")
public class XmlMorphologyAlias implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public String alias;
}
