/*
 * Top record of a four-level tree: a manufacturer holds series (XmlXdAbbSeries), each series holds
 * product families, and each family holds products.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlXdAbbManufacturer", namespace = "http://draveno.com/m2")
public class XmlXdAbbManufacturer implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlXdAbbSeries> xmlXdAbbSeries;

    @Attribute
    @Order(1)
    public int pkId;

    @Attribute
    @Order(2)
    public String manId;

    @Attribute
    @Order(3)
    public String manName;

}
