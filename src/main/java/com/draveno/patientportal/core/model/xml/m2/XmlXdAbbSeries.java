/*
 * Second level of the manufacturer tree: a series listed in XmlXdAbbManufacturer.xmlXdAbbSeries,
 * holding its product families as a child list alongside its attribute fields.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlXdAbbSeries", namespace = "http://draveno.com/m2")
public class XmlXdAbbSeries implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlXdAbbProductFamily> xmlXdAbbProductFamily;

    /**
     * As in the other tree classes, pkId is a primitive int and reads as 0 when never set.
     */
    @Attribute
    @Order(1)
    public int pkId;

    @Attribute
    @Order(2)
    public String serDayPerLens;

    @Attribute
    @Order(3)
    public String serId;

    @Attribute
    @Order(4)
    public String serName;

    @Attribute
    @Order(5)
    public String styId;

}
