/*
 * Describes one glasses record as a list of XmlGlassesRx child elements followed by 62 attributes
 * covering frame, lens, tint, qp and usage details. Order values run from 0 to 62 with no gaps and
 * the child list sits at 0, so a new field takes the next free index. Nearly every attribute is a
 * plain String, so flags and measurements pass through as text with no parsing or range check
 * here. Only pkId and visitId are Integer, and only the three timestamps are java.util.Date.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlGlasses", namespace = "http://draveno.com/m2")
public class XmlGlasses implements Serializable {
    /**
     * A fixed serial version keeps the Java serialization identifier the same when fields are
     * added or removed, so instances serialized before such a change can still be read. Editing
     * this value makes those stored instances unreadable.
     */
    static final private long serialVersionUID = -1;

    /**
     * Prescription rows for these glasses. The field has no initializer, so it is null rather than
     * an empty list until something assigns it.
     */
    @Element
    @Order(0)
    public List<XmlGlassesRx> xmlGlassesRx;

    /**
     * Boxed Integer, so an absent key stays null instead of defaulting to 0. The same holds for
     * visitId.
     */
    @Attribute
    @Order(1)
    public Integer pkId;

    @Attribute
    @Order(2)
    public String pmsGlassesId;

    @Attribute
    @Order(3)
    public Integer visitId;

    @Attribute
    @Order(4)
    public String colorColor;

    @Attribute
    @Order(5)
    public String colorGradient;

    @Attribute
    @Order(6)
    public String colorSolid;

    /**
     * The created, modified and recorded times are each a nullable Date, and nothing here orders
     * them against one another.
     */
    @Attribute
    @Order(7)
    public Date dateCreated;

    @Attribute
    @Order(8)
    public Date dateModified;

    @Attribute
    @Order(9)
    public Date dateRecorded;

    @Attribute
    @Order(10)
    public String diameter;

    @Attribute
    @Order(11)
    public String distanceBetweenLenses;

    @Attribute
    @Order(12)
    public String effectiveDiameter;

    @Attribute
    @Order(13)
    public String eyeSize;

    @Attribute
    @Order(14)
    public String frameCircumfrence;

    @Attribute
    @Order(15)
    public String frameColor;

    @Attribute
    @Order(16)
    public String frameDrilled;

    @Attribute
    @Order(17)
    public String frameEdgeOnly;

    @Attribute
    @Order(18)
    public String frameGrooved;

    @Attribute
    @Order(19)
    public String frameMetal;

    @Attribute
    @Order(20)
    public String frameName;

    @Attribute
    @Order(21)
    public String framePatternEnclosed;

    @Attribute
    @Order(22)
    public String frameSupply;

    @Attribute
    @Order(23)
    public String frameToCome;

    @Attribute
    @Order(24)
    public String frameZyi;

    @Attribute
    @Order(25)
    public String framesManufacturerName;

    @Attribute
    @Order(26)
    public String lensCoating;

    @Attribute
    @Order(27)
    public String lensKnifeEdge;

    @Attribute
    @Order(28)
    public String lensMaterial;

    @Attribute
    @Order(29)
    public String lensPolishEdges;

    @Attribute
    @Order(30)
    public String lensStyle;

    @Attribute
    @Order(31)
    public String lensTap;

    @Attribute
    @Order(32)
    public String lensTint;

    @Attribute
    @Order(33)
    public String optionSafety;

    @Attribute
    @Order(34)
    public String optionUncut;

    @Attribute
    @Order(35)
    public String otherValue;

    @Attribute
    @Order(36)
    public String specialInstructions;

    @Attribute
    @Order(37)
    public String templeLength;

    @Attribute
    @Order(38)
    public String tintMirror;

    @Attribute
    @Order(39)
    public String tintOther;

    @Attribute
    @Order(40)
    public String tintUv;

    @Attribute
    @Order(41)
    public String topToBottom;

    @Attribute
    @Order(42)
    public String lensCoatingOther;

    @Attribute
    @Order(43)
    public String lensMaterialOther;

    @Attribute
    @Order(44)
    public String lensStyleOther;

    @Attribute
    @Order(45)
    public String lensTintOther;

    /**
     * The qp fields at orders 46 through 57 form one block of twelve String attributes that are
     * kept together in sequence.
     */
    @Attribute
    @Order(46)
    public String qpAntiReflective;

    @Attribute
    @Order(47)
    public String qpBifocal;

    @Attribute
    @Order(48)
    public String qpHighIndex;

    @Attribute
    @Order(49)
    public String qpPolarized;

    @Attribute
    @Order(50)
    public String qpProgressives;

    @Attribute
    @Order(51)
    public String qpSafety;

    @Attribute
    @Order(52)
    public String qpSingleVision;

    @Attribute
    @Order(53)
    public String qpSlabOff;

    @Attribute
    @Order(54)
    public String qpSunglasses;

    @Attribute
    @Order(55)
    public String qpTransition;

    @Attribute
    @Order(56)
    public String qpUv400;

    @Attribute
    @Order(57)
    public String qpOther;

    @Attribute
    @Order(58)
    public String activeInd;

    @Attribute
    @Order(59)
    public String visible;

    @Attribute
    @Order(60)
    public String binocularPupillaryDistanceFar;

    @Attribute
    @Order(61)
    public String binocularPupillaryDistanceNear;

    /**
     * A plain String. XmlGlassesContactsUsageTypeDef.fromValue can turn it into a constant, but it
     * throws on null or unmatched text, so any caller that converts it must handle that case.
     */
    @Attribute
    @Order(62)
    public String usageType;
}
