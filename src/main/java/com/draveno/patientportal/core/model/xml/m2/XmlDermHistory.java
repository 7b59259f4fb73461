/*
 * Holds a patient history questionnaire as a public Serializable record: one nested
 * XmlFamilyRelativesWithHistoryOfMelanoma @Element and 27 @Attribute answers, mostly Boolean
 * wrappers and free-text Strings. Each Boolean can be null, true or false, so an unanswered
 * question is told apart from a "no".
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlDermHistory", namespace = "http://draveno.com/m2")
public class XmlDermHistory  implements Serializable {//NOSONAR
    @Element
    @Order(value = 0)
    public XmlFamilyRelativesWithHistoryOfMelanoma xmlFamilyRelativesWithHistoryOfMelanoma;

    @Attribute
    @Order(value = 1)
    public Boolean wearSunscreen;

    @Attribute
    @Order(value = 2)
    public Boolean tanInSalon;

    /**
     * This flag and the nested relatives element are separate fields, and nothing keeps them
     * consistent.
     */
    @Attribute
    @Order(value = 3)
    public Boolean familyHistoryMelanoma;

    @Attribute
    @Order(value = 4)
    public Boolean difficultyStoppingBleeding;

    @Attribute
    @Order(value = 5)
    public Boolean requireAntibioticsPriorToSurgery;

    @Attribute
    @Order(value = 6)
    public Boolean artificialJointReplacement;

    @Attribute
    @Order(value = 7)
    public String artificialJointDescription;

    @Attribute
    @Order(value = 8)
    public Boolean artificialHeartValve;

    @Attribute
    @Order(value = 9)
    public Boolean pregnantOrTrying;

    @Attribute
    @Order(value = 10)
    public Boolean smoking;

    @Attribute
    @Order(value = 11)
    public Boolean drinking;

    /**
     * sunscreenSPF is text beside the wearSunscreen flag, so any number in it is not parsed here.
     */
    @Attribute
    @Order(value = 12)
    public String sunscreenSPF;

    @Attribute
    @Order(value = 13)
    public Boolean pacemaker;

    @Attribute
    @Order(value = 14)
    public Boolean defibrillator;

    /**
     * Each None/InChart pair (allergy, medication, problem) is two independent Booleans, so both
     * may be true together.
     */
    @Attribute
    @Order(value = 15)
    public Boolean allergyNkda;

    @Attribute
    @Order(value = 16)
    public Boolean allergyInChart;

    @Attribute
    @Order(value = 17)
    public Boolean medicationNone;

    @Attribute
    @Order(value = 18)
    public Boolean medicationInChart;

    @Attribute
    @Order(value = 19)
    public String pedGestAgeBirth;

    /**
     * Birth weight is split into pounds and ounces as two Strings, and a reader must parse and
     * combine both.
     */
    @Attribute
    @Order(value = 20)
    public String pedBirthLbs;

    @Attribute
    @Order(value = 21)
    public String pedBirthOz;

    @Attribute
    @Order(value = 22)
    public String pedMaternalIllness;

    @Attribute
    @Order(value = 23)
    public String pedForcepsDelivery;

    @Attribute
    @Order(value = 24)
    public Boolean problemNone;

    @Attribute
    @Order(value = 25)
    public Boolean problemInChart;

    @Attribute
    @Order(value = 26)
    public String otherMedications;

    @Attribute
    @Order(value = 27)
    public String otherAllergies;

    private static final long serialVersionUID = -1L;
}
