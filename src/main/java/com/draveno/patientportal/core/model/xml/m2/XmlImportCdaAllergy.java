/*
 * Holds one allergy record for import: its key, import and allergy status, allergen fields,
 * deletion flags, dates and source file name, plus a list of XmlAllergyReaction children and one
 * XmlOtherBlock. XmlImportCdaAllergies collects these records.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name="xmlImportCdaAllergy", namespace= "http://draveno.com/m2")
public class XmlImportCdaAllergy implements Serializable {

  private static final long serialVersionUID = -1L;

    /**
     * Attribute orders begin at 2 because the two element fields below hold 0 and 1, so numbering
     * runs unbroken from 0 to 13 across both kinds of field.
     */
    @Attribute
    @Order(2)
  public Integer pkId;


    @Attribute
    @Order(3)
  public String importStatus;


    @Attribute
    @Order(4)
  public String allergyStatus;


    @Attribute
    @Order(5)
  public String fdbAllergenDescription;


    @Attribute
    @Order(6)
  public Integer fdbAllergenId;


    @Attribute
    @Order(7)
  public String fdbAllergenType;


    @Attribute
    @Order(8)
  public Boolean isDeletable;


    @Attribute
    @Order(9)
  public Boolean markedForDeletion;


    @Attribute
    @Order(10)
  public Date dateRecorded;


    @Attribute
    @Order(11)
  public String severity;


    @Attribute
    @Order(12)
  public String ccdFileName;


    @Attribute
    @Order(13)
  public Date documentedOn;


    @Element
    @Order(0)
  public List<XmlAllergyReaction> xmlAllergyReaction;

    @Element
    @Order(1)
  public XmlOtherBlock xmlOtherBlock;


} // end of XmlImportCdaAllergy
