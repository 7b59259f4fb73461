/*
 * Holds one body-location picker entry for a diagnosis, mostly as flat attributes: ids, body part,
 * image size, selected point, map and glyph strings, scale, rotation, dot label and colour, and
 * label offsets. Its morphologies sit in one nested child element at order 0, ahead of every
 * attribute.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisBodyLocationPickerResponse", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisBodyLocationPickerResponse implements Serializable {

    /**
     * Fixed serialization id. Changing it makes Java serialization reject instances that were
     * written with the old value.
     */
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlVisitDiagnosisBodyLocationPickerResponseMorphologies xmlVisitDiagnosisBodyLocationPickerResponseMorphologies;

    @Attribute
    @Order(1)
    public Integer pkId;

    @Attribute
    @Order(2)
    public Integer bodyLocationPickerResponseId;

    @Attribute
    @Order(3)
    public String bodyPart;

    /**
     * The image size and the selected point are separate boxed Integers, and nothing in this class
     * checks that the point lies inside the image.
     */
    @Attribute
    @Order(4)
    public Integer imageSizeX;

    @Attribute
    @Order(5)
    public Integer imageSizeY;

    @Attribute
    @Order(6)
    public Integer selectedX;

    @Attribute
    @Order(7)
    public Integer selectedY;

    @Attribute
    @Order(8)
    public String mapName;

    @Attribute
    @Order(9)
    public String svgIndex;

    /**
     * Scale is a Float, while the other geometry fields are Integers, so fractional scale factors
     * are kept.
     */
    @Attribute
    @Order(10)
    public Float scale;

    @Attribute
    @Order(11)
    public Integer rotate;

    @Attribute
    @Order(12)
    public String glyph;

    @Attribute
    @Order(13)
    public String dotLabel;

    @Attribute
    @Order(14)
    public String dotColor;

    /**
     * Boxed Boolean, so the flag can be true, false or null.
     */
    @Attribute
    @Order(15)
    public Boolean markedForDeletion;

    @Attribute
    @Order(16)
    public String map;

    @Attribute
    @Order(17)
    public String finding;

    @Attribute
    @Order(18)
    public Integer labelOffsetX;

    @Attribute
    @Order(19)
    public Integer labelOffsetY;
}
