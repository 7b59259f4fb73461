/*
 * Holds one prescription row for a glasses record as 38 attributes with no child elements. The
 * attributes cover the eye, keys, five dates, then sphere, cylinder, axis, prism, pupillary
 * distance, fitting heights and visual acuity. Every measurement is a String, so signs, units and
 * decimal formats pass through unparsed and unchecked.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlGlassesRx", namespace = "http://draveno.com/m2")
public class XmlGlassesRx implements Serializable {
    static final private long serialVersionUID = -1;

    /**
     * Free text, with nothing here limiting it to a fixed set of codes.
     */
    @Attribute
    @Order(0)
    public String eyeEvaluated;

    /**
     * Boxed so a missing key stays null rather than 0. The String pmsGlassesRxId beside it is a
     * separate identifier.
     */
    @Attribute
    @Order(1)
    public Integer pkId;

    @Attribute
    @Order(2)
    public String pmsGlassesRxId;

    @Attribute
    @Order(3)
    public Date dateCreated;

    @Attribute
    @Order(4)
    public Date dateEnded;

    @Attribute
    @Order(5)
    public Date dateModified;

    @Attribute
    @Order(6)
    public Date dateRecorded;

    @Attribute
    @Order(7)
    public Date dateStarted;

    @Attribute
    @Order(8)
    public String addValue;

    @Attribute
    @Order(9)
    public String axis;

    @Attribute
    @Order(10)
    public String baseCurve;

    /**
     * Sign and magnitude are split between cylinderPlusMinus and cylinderValue, and likewise
     * between spherePlusMinus and sphereValue. Each of those values therefore needs two attributes
     * read together.
     */
    @Attribute
    @Order(11)
    public String cylinderPlusMinus;

    @Attribute
    @Order(12)
    public String cylinderValue;

    @Attribute
    @Order(13)
    public String diameter;

    @Attribute
    @Order(14)
    public String pinholeFar;

    /**
     * Prism amount and base direction are separate Strings, horizontally here and vertically at
     * orders 32 and 33.
     */
    @Attribute
    @Order(15)
    public String horizontalPrism;

    @Attribute
    @Order(16)
    public String horizontalBase;

    @Attribute
    @Order(17)
    public String otherValue;

    @Attribute
    @Order(18)
    public String pupillaryDistance;

    @Attribute
    @Order(19)
    public String refractionType;

    @Attribute
    @Order(20)
    public String slabOff;

    @Attribute
    @Order(21)
    public String spherePlusMinus;

    @Attribute
    @Order(22)
    public String vertexDistance;

    @Attribute
    @Order(23)
    public String sphereValue;

    @Attribute
    @Order(24)
    public String decDist;

    @Attribute
    @Order(25)
    public String inset;

    @Attribute
    @Order(26)
    public String ocHgt;

    @Attribute
    @Order(27)
    public String pupillaryDistanceFar;

    @Attribute
    @Order(28)
    public String pupillaryDistanceNear;

    @Attribute
    @Order(29)
    public String segHgt;

    @Attribute
    @Order(30)
    public String totalDec;

    @Attribute
    @Order(31)
    public String underlyingCondition;

    @Attribute
    @Order(32)
    public String verticalPrism;

    @Attribute
    @Order(33)
    public String verticalBase;

    /**
     * Far and near acuity each have a companion Other field at orders 36 and 37, all kept as free
     * text.
     */
    @Attribute
    @Order(34)
    public String visualAcuityFar;

    @Attribute
    @Order(35)
    public String visualAcuityNear;

    @Attribute
    @Order(36)
    public String visualAcuityFarOther;

    @Attribute
    @Order(37)
    public String visualAcuityNearOther;
}
