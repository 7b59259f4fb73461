/*
 * Third level of the manufacturer tree: one product family, listed in
 * XmlXdAbbSeries.xmlXdAbbProductFamily, with its products as a child list and its identifying
 * fields as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlXdAbbProductFamily", namespace = "http://draveno.com/m2")
public class XmlXdAbbProductFamily implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlXdAbbProducts> xmlXdAbbProducts;

    /**
     * pkId is a primitive int, so unlike the String attributes it holds 0 rather than null when
     * never set.
     */
    @Attribute
    @Order(1)
    public int pkId;

    @Attribute
    @Order(2)
    public String prfBasecurve;

    @Attribute
    @Order(3)
    public String prfConvert;

    @Attribute
    @Order(4)
    public String prfDiameter;

    @Attribute
    @Order(5)
    public String prfId;

    @Attribute
    @Order(6)
    public String prfRevDiagInd;

}
