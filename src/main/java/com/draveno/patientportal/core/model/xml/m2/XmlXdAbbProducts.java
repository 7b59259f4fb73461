/*
 * Leaf of the manufacturer tree: one product row inside XmlXdAbbProductFamily, carrying only
 * attributes and no child elements.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlXdAbbProducts", namespace = "http://draveno.com/m2")
public class XmlXdAbbProducts implements Serializable {
    private static final long serialVersionUID = -1;

    /**
     * Numbering starts at 0 here because no child list takes the first slot, unlike in the three
     * parent classes.
     */
    @Attribute
    @Order(0)
    public int pkId;

    /**
     * Addition, axis, cylinder and power are kept as String, so this class does no numeric parsing
     * or range checking on them.
     */
    @Attribute
    @Order(1)
    public String prdAddition;

    @Attribute
    @Order(2)
    public String prdAdditionTxt;

    @Attribute
    @Order(3)
    public String prdAxis;

    @Attribute
    @Order(4)
    public String prdCheckdigit;

    @Attribute
    @Order(5)
    public String prdColor;

    @Attribute
    @Order(6)
    public String prdColorId;

    @Attribute
    @Order(7)
    public String prdConvert;

    @Attribute
    @Order(8)
    public String prdCylinder;

    @Attribute
    @Order(9)
    public String prdDescription;

    @Attribute
    @Order(10)
    public String prdId;

    @Attribute
    @Order(11)
    public String prdPower;

    @Attribute
    @Order(12)
    public String prdUpcCode;

}
