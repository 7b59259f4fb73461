/*
 * Stores billing overrides for a visit as flat string attributes: six CPT lines, each with a code,
 * diagnosis pointer, four modifiers and units, then created and modified dates, four ICD major and
 * minor pairs, and the visit id.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlVisitOverrideBilling", namespace = "http://draveno.com/m2")
public class XmlVisitOverrideBilling implements Serializable {
    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 0)
    public Integer pkId;
    /**
     * Each CPT line takes seven consecutive Order slots, and line n starts at 1 + 7*(n-1). So
     * cpt2Code is 8, cpt6Code is 36 and cpt6Units is 42.
     */
    @Attribute
    @Order(value = 1)
    public String cpt1Code;
    @Attribute
    @Order(value = 2)
    public String cpt1DiagPointer;
    /**
     * Each CPT line has four modifier slots, each a separate nullable attribute rather than a
     * list. Adding a fifth means a new field and shifting every later Order value to keep the
     * sequence contiguous.
     */
    @Attribute
    @Order(value = 3)
    public String cpt1Mod1;
    @Attribute
    @Order(value = 4)
    public String cpt1Mod2;
    @Attribute
    @Order(value = 5)
    public String cpt1Mod3;
    @Attribute
    @Order(value = 6)
    public String cpt1Mod4;
    /**
     * Units is a String, not a number, so the text is kept as given. Any arithmetic on it needs an
     * explicit parse.
     */
    @Attribute
    @Order(value = 7)
    public String cpt1Units;
    @Attribute
    @Order(value = 8)
    public String cpt2Code;
    @Attribute
    @Order(value = 9)
    public String cpt2DiagPointer;
    @Attribute
    @Order(value = 10)
    public String cpt2Mod1;
    @Attribute
    @Order(value = 11)
    public String cpt2Mod2;
    @Attribute
    @Order(value = 12)
    public String cpt2Mod3;
    @Attribute
    @Order(value = 13)
    public String cpt2Mod4;
    @Attribute
    @Order(value = 14)
    public String cpt2Units;
    @Attribute
    @Order(value = 15)
    public String cpt3Code;
    @Attribute
    @Order(value = 16)
    public String cpt3DiagPointer;
    @Attribute
    @Order(value = 17)
    public String cpt3Mod1;
    @Attribute
    @Order(value = 18)
    public String cpt3Mod2;
    @Attribute
    @Order(value = 19)
    public String cpt3Mod3;
    @Attribute
    @Order(value = 20)
    public String cpt3Mod4;
    @Attribute
    @Order(value = 21)
    public String cpt3Units;
    @Attribute
    @Order(value = 22)
    public String cpt4Code;
    @Attribute
    @Order(value = 23)
    public String cpt4DiagPointer;
    @Attribute
    @Order(value = 24)
    public String cpt4Mod1;
    @Attribute
    @Order(value = 25)
    public String cpt4Mod2;
    @Attribute
    @Order(value = 26)
    public String cpt4Mod3;
    @Attribute
    @Order(value = 27)
    public String cpt4Mod4;
    @Attribute
    @Order(value = 28)
    public String cpt4Units;
    @Attribute
    @Order(value = 29)
    public String cpt5Code;
    @Attribute
    @Order(value = 30)
    public String cpt5DiagPointer;
    @Attribute
    @Order(value = 31)
    public String cpt5Mod1;
    @Attribute
    @Order(value = 32)
    public String cpt5Mod2;
    @Attribute
    @Order(value = 33)
    public String cpt5Mod3;
    @Attribute
    @Order(value = 34)
    public String cpt5Mod4;
    @Attribute
    @Order(value = 35)
    public String cpt5Units;
    @Attribute
    @Order(value = 36)
    public String cpt6Code;
    @Attribute
    @Order(value = 37)
    public String cpt6DiagPointer;
    @Attribute
    @Order(value = 38)
    public String cpt6Mod1;
    @Attribute
    @Order(value = 39)
    public String cpt6Mod2;
    @Attribute
    @Order(value = 40)
    public String cpt6Mod3;
    @Attribute
    @Order(value = 41)
    public String cpt6Mod4;
    @Attribute
    @Order(value = 42)
    public String cpt6Units;
    /**
     * The two dates follow the CPT block at slots 43 and 44, and the ICD pairs then run from 45 to
     * 52.
     */
    @Attribute
    @Order(value = 43)
    public Date dateCreated;
    @Attribute
    @Order(value = 44)
    public Date dateModified;
    /**
     * ICD codes are split into major and minor strings for each diagnosis, four pairs in all.
     * Major fields sit at odd slots and minor fields at even ones, e.g. icd4Major at 51 and
     * icd4Minor at 52.
     */
    @Attribute
    @Order(value = 45)
    public String icd1Major;
    @Attribute
    @Order(value = 46)
    public String icd1Minor;
    @Attribute
    @Order(value = 47)
    public String icd2Major;
    @Attribute
    @Order(value = 48)
    public String icd2Minor;
    @Attribute
    @Order(value = 49)
    public String icd3Major;
    @Attribute
    @Order(value = 50)
    public String icd3Minor;
    @Attribute
    @Order(value = 51)
    public String icd4Major;
    @Attribute
    @Order(value = 52)
    public String icd4Minor;
    /**
     * visitId is a String here while pkId is an Integer. XmlVisitSummary also carries visitId as a
     * String.
     */
    @Attribute
    @Order(value = 53)
    public String visitId;
}
