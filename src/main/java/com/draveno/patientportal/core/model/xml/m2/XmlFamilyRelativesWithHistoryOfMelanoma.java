/*
 * Models the m2-namespace root element xmlFamilyRelativesWithHistoryOfMelanoma: a list of
 * XmlFamilyRelative entries at order 0, followed by one XmlOtherBlock at order 1. Neither field
 * has an initializer, so both start null until set.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * @xsd.element name="xmlFamilyRelativesWithHistoryOfMelanoma" description="XmlFamilyRelativesWithHistoryOfMelanoma"
 * namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFamilyRelativesWithHistoryOfMelanoma", namespace="http://draveno.com/m2")
public class XmlFamilyRelativesWithHistoryOfMelanoma implements Serializable {
    /**
     * Fixed Java serialization version; changing it stops instances written earlier from being
     * read back.
     */
    private static final long serialVersionUID = -1L;

    /**
     * List of XmlFamilyRelative
     */
    @Order(value=0)
    @Element
    public List<XmlFamilyRelative> xmlFamilyRelative;

    /**
     * Field of XmlOtherBlock
     */
    @Order(value=1)
    @Element
    public XmlOtherBlock xmlOtherBlock; 
}
