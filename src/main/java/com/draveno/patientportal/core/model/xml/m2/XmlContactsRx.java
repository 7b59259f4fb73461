/*
 * Holds one contact-lens prescription as a public, mutable, Serializable record: one nested
 * XmlXdAbbManufacturer @Element and 46 @Attribute fields ordered 1 to 46. Nearly all measurements
 * and readings are Strings, so no number is parsed or range-checked here.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlContactsRx", namespace = "http://draveno.com/m2")
public class XmlContactsRx implements Serializable  {

    @Element
    @Order(value = 0)
    public XmlXdAbbManufacturer xmlXdAbbManufacturer;

    /**
     * An Integer wrapper that stays null until set, unlike the primitive int in
     * XmlCopyForwardPreviousExam.
     */
    @Attribute
    @Order(value = 1)
    public Integer pkId;

    @Attribute
    @Order(value = 2)
    public String pmsContactsRxId;

    @Attribute
    @Order(value = 3)
    public String eyeEvaluated;

    @Attribute
    @Order(value = 4)
    public String activeOrInactive;

    /**
     * The five Date fields hold mutable java.util.Date objects by reference. A caller that changes
     * a Date after assigning it also changes this record.
     */
    @Attribute
    @Order(value = 5)
    public Date dateCreated;

    @Attribute
    @Order(value = 6)
    public Date dateEnded;

    @Attribute
    @Order(value = 7)
    public Date dateModified;

    @Attribute
    @Order(value = 8)
    public Date dateRecorded;

    @Attribute
    @Order(value = 9)
    public Date dateStarted;

    @Attribute
    @Order(value = 10)
    public String addValue;

    @Attribute
    @Order(value = 11)
    public String axis;

    @Attribute
    @Order(value = 12)
    public String base;

    @Attribute
    @Order(value = 13)
    public String baseCurve;

    /**
     * Sign and magnitude are held apart, cylinderPlusMinus with cylinderValue and spherePlusMinus
     * with sphereValue, so reading a power means combining both fields.
     */
    @Attribute
    @Order(value = 14)
    public String cylinderPlusMinus;

    @Attribute
    @Order(value = 15)
    public String cylinderValue;

    @Attribute
    @Order(value = 16)
    public String diameter;

    @Attribute
    @Order(value = 17)
    public String otherValue;

    @Attribute
    @Order(value = 18)
    public String prism;

    @Attribute
    @Order(value = 19)
    public String pupillaryDistance;

    @Attribute
    @Order(value = 20)
    public String refractionType;

    @Attribute
    @Order(value = 21)
    public String slabOff;

    @Attribute
    @Order(value = 22)
    public String spherePlusMinus;

    @Attribute
    @Order(value = 23)
    public String vertexDistance;

    @Attribute
    @Order(value = 24)
    public String sphereValue;

    @Attribute
    @Order(value = 25)
    public String lensBrand;

    @Attribute
    @Order(value = 26)
    public String lensCentration;

    @Attribute
    @Order(value = 27)
    public String lensColor;

    @Attribute
    @Order(value = 28)
    public String lensComfort;

    /**
     * lensDate is a String, unlike the Date fields above, so it carries whatever text was set.
     */
    @Attribute
    @Order(value = 29)
    public String lensDate;

    @Attribute
    @Order(value = 30)
    public String lensManufacturer;

    @Attribute
    @Order(value = 31)
    public String lensMovement;

    @Attribute
    @Order(value = 32)
    public String lensVision;

    @Attribute
    @Order(value = 33)
    public String pinholeFar;

    @Attribute
    @Order(value = 34)
    public String priceUnitType;

    @Attribute
    @Order(value = 35)
    public String priceValue;

    @Attribute
    @Order(value = 36)
    public String toricRight;

    @Attribute
    @Order(value = 37)
    public String toricRotatedLeft;

    @Attribute
    @Order(value = 38)
    public String toricRotatedRight;

    @Attribute
    @Order(value = 39)
    public String abbProductId;

    @Attribute
    @Order(value = 40)
    public String quantity;

    @Attribute
    @Order(value = 41)
    public String visualAcuityFar;

    @Attribute
    @Order(value = 42)
    public String visualAcuityNear;

    @Attribute
    @Order(value = 43)
    public String visualAcuityFarOther;

    @Attribute
    @Order(value = 44)
    public String visualAcuityNearOther;

    /**
     * A Boolean wrapper, so null stays distinct from false.
     */
    @Attribute
    @Order(value = 45)
    public Boolean manual;

    @Attribute
    @Order(value = 46)
    public String underlyingCondition;

    private static final long serialVersionUID = -1L;
}
