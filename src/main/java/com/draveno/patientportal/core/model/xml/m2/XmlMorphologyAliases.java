/*
 * Wraps a list of alias entries under one root element; this class enforces no ordering, size or
 * uniqueness rule.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlMorphologyAliases", namespace = "http://draveno.com/m2")
public class XmlMorphologyAliases implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlMorphologyAlias> xmlMorphologyAlias;
}
