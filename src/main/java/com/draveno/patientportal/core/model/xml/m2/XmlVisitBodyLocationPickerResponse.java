/*
 * Holds one picked body location. Its single nested element takes order 0, followed by 23
 * attributes numbered 1 to 23: ids, image size, selected point, map, label and dot styling,
 * rotation and scale, and state flags. Sizes, coordinates and offsets are plain Integer fields
 * with no bounds or relation checked here, so a selectedX larger than imageSizeX is accepted as
 * is.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitBodyLocationPickerResponse", namespace = "http://draveno.com/m2")
public class XmlVisitBodyLocationPickerResponse implements Serializable {

    private static final long serialVersionUID = -1L;
    @Order(4)
    @Attribute
    public String bodyLocation;
    @Order(2)
    @Attribute
    public Integer bodyLocationPickerResponseId;
    @Order(3)
    @Attribute
    public String bodyPart;
    @Order(13)
    @Attribute
    public String dotColor;
    @Order(12)
    @Attribute
    public String dotLabel;
    @Order(18)
    @Attribute
    public String finding;
    @Order(16)
    @Attribute
    public String glyph;
    @Order(23)
    @Attribute
    public Boolean hasHiddenMetadata;
    @Order(22)
    @Attribute
    public Boolean hasResult;
    @Order(5)
    @Attribute
    public Integer imageSizeX;
    @Order(6)
    @Attribute
    public Integer imageSizeY;
    @Order(20)
    @Attribute
    public Integer labelOffsetX;
    @Order(21)
    @Attribute
    public Integer labelOffsetY;
    @Order(19)
    @Attribute
    public String map;
    @Order(9)
    @Attribute
    public String mapName;
    @Order(17)
    @Attribute
    public Boolean markedForDeletion;
    @Order(10)
    @Attribute
    public String pathologyLetter;
    @Order(1)
    @Attribute
    public Integer pkId;
    @Order(15)
    @Attribute
    public Integer rotate;
    /**
     * The one Float field in this class, so fractional scales such as 0.1 are stored as the
     * nearest single-precision value.
     */
    @Order(14)
    @Attribute
    public Float scale;
    @Order(7)
    @Attribute
    public Integer selectedX;
    @Order(8)
    @Attribute
    public Integer selectedY;
    @Order(11)
    @Attribute
    public String svgIndex;
    /**
     * Order 0 ranks this nested block before all 23 attributes of this class.
     */
    @Element
    @Order(0)
    public XmlVisitProcedureBodyLocationMetadataBlocks xmlVisitProcedureBodyLocationMetadataBlocks;
}
