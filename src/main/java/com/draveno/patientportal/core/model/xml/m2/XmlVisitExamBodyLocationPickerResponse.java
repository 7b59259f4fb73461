/*
 * Holds one body-location picker entry for an exam, using attributes only: ids, body part, image
 * size, selected point, map name, SVG index, scale, rotation and glyph.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Unlike the diagnosis picker entry, this type has no nested morphologies, dot label or colour,
 * label offsets or deletion flag, so it has no field to hold those values.
 */
@RootElement(name = "xmlVisitExamBodyLocationPickerResponse", namespace = "http://draveno.com/m2")
public class XmlVisitExamBodyLocationPickerResponse implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public Integer bodyLocationPickerResponseId;

    @Attribute
    @Order(2)
    public String bodyPart;

    @Attribute
    @Order(3)
    public Integer imageSizeX;

    @Attribute
    @Order(4)
    public Integer imageSizeY;

    @Attribute
    @Order(5)
    public Integer selectedX;

    @Attribute
    @Order(6)
    public Integer selectedY;

    @Attribute
    @Order(7)
    public String mapName;

    @Attribute
    @Order(8)
    public String svgIndex;

    /**
     * A Float, while the other geometry fields are Integers, so fractional scale factors are kept.
     */
    @Attribute
    @Order(9)
    public Float scale;

    @Attribute
    @Order(10)
    public Integer rotate;

    @Attribute
    @Order(11)
    public String glyph;
}
