/*
 * Records one location picked on a body image. Drawing and attachment child elements come first,
 * then attributes for the image size, the selected point, the map name and several measured sizes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlHpiBodyLocationPickerResponse", namespace = "http://draveno.com/m2")
public class XmlHpiBodyLocationPickerResponse implements Serializable {
    static final private long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlDrawingImages xmlDrawingImages;

    @Element
    @Order(1)
    public XmlFileAttachments xmlFileAttachments;

    @Attribute
    @Order(2)
    public Integer pkId;

    @Attribute
    @Order(3)
    public String bodyPart;

    @Attribute
    @Order(4)
    public Integer imageSizeX;

    /**
     * Image size and selected point are separate Integer pairs, so a point only has meaning
     * against its image. For example, selectedX 50 on an imageSizeX of 200 lies a quarter of the
     * way across.
     */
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
    public String layeredRepair;

    @Attribute
    @Order(10)
    public String pathologyLetter;

    /**
     * These Doubles carry their unit in the name. So punchSizeInMM 4.0 means four millimetres,
     * while margin, size and wound size are in centimetres.
     */
    @Attribute
    @Order(11)
    public Double marginInCM;

    @Attribute
    @Order(12)
    public Double punchSizeInMM;

    @Attribute
    @Order(13)
    public Double sizeInCM;

    @Attribute
    @Order(14)
    public Double woundSizeInCM;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Attribute
    @Order(15)
    public Boolean markedForDeletion;


}
