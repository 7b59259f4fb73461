/*
 * Holds one medication record for import as flat attributes only, with no child elements: key and
 * import status, drug names and numeric drug ids, strength and dosing text, package details,
 * status and dates, deletion and prescribing flags, location and source file name.
 * XmlImportCdaMedications collects these records, and the orders run unbroken from 0 to 27.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name="xmlImportCdaMedication", namespace= "http://draveno.com/m2")
public class XmlImportCdaMedication implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
  public Integer pkId;


    @Attribute
    @Order(1)
  public String importStatus;


    @Attribute
    @Order(2)
  public String name;


    @Attribute
    @Order(3)
  public String drugName;


    /**
     * The three fdb ids are Long rather than Integer, unlike pkId, so values beyond the int range
     * fit; each stays null when unset.
     */
    @Attribute
    @Order(4)
  public Long fdbDrugNameId;


    @Attribute
    @Order(5)
  public Long fdbDispensableDrugId;


    @Attribute
    @Order(6)
  public Long fdbPackageId;


    /**
     * Strength, dose and package size are kept as text, not numbers, so any unit or wording is
     * held as given and nothing here parses it.
     */
    @Attribute
    @Order(7)
  public String strength;


    @Attribute
    @Order(8)
  public String strengthUnit;


    @Attribute
    @Order(9)
  public String dose;


    @Attribute
    @Order(10)
  public String doseForm;


    @Attribute
    @Order(11)
  public String frequency;


    @Attribute
    @Order(12)
  public String route;


    @Attribute
    @Order(13)
  public String comments;


    @Attribute
    @Order(14)
  public String packageDescription;


    @Attribute
    @Order(15)
  public String packageSize;


    @Attribute
    @Order(16)
  public String packageSizeUnitsDescription;


    @Attribute
    @Order(17)
  public String genericName;


    @Attribute
    @Order(18)
  public String medicationStatus;


    /**
     * dateStarted and dateEnded are separate nullable Dates; nothing here requires the end to
     * follow the start or either to be set.
     */
    @Attribute
    @Order(19)
  public Date dateStarted;


    @Attribute
    @Order(20)
  public Date dateEnded;


    @Attribute
    @Order(21)
  public Boolean isDeletable;


    @Attribute
    @Order(22)
  public Boolean markedForDeletion;


    @Attribute
    @Order(23)
  public Boolean printedOrEPrescribed;


    @Attribute
    @Order(24)
  public String location;

    @Attribute
    @Order(25)
  public String pmsMedicationId;

    @Attribute
    @Order(26)
  public String ccdFileName;


    @Attribute
    @Order(27)
  public Date documentedOn;


} // end of XmlImportCdaMedication
