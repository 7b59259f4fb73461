/*
 * Holds one problem-list record for import as flat attributes: key and import status, coded
 * diagnosis fields, description, type, status, dates, deletion flag, source, qualifier, label and
 * source file name. XmlImportCdaProblemListItems collects these records.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name="xmlImportCdaProblemListItem", namespace= "http://draveno.com/m2")
public class XmlImportCdaProblemListItem implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
  public Integer pkId;


    @Attribute
    @Order(1)
  public String importStatus;


    /**
     * Each code comes twice, as text in icd9 or snomed and as an Integer id in the field right
     * after it; nothing here keeps each text and id pair consistent.
     */
    @Attribute
    @Order(2)
  public String icd9;


    @Attribute
    @Order(3)
  public Integer icd9Id;


    @Attribute
    @Order(4)
  public String snomed;


    @Attribute
    @Order(5)
  public Integer snomedId;


    @Attribute
    @Order(6)
  public String diagnosisDescription;


    @Attribute
    @Order(7)
  public String problemType;


    @Attribute
    @Order(8)
  public String status;


    @Attribute
    @Order(9)
  public Date dateDiagnosed;


    @Attribute
    @Order(10)
  public Date problemModifiedDate;


    @Attribute
    @Order(11)
  public Boolean markedForDeletion;


    @Attribute
    @Order(12)
  public String source;


    @Attribute
    @Order(13)
  public String qualifier;


    @Attribute
    @Order(14)
  public String identifierLabel;


    @Attribute
    @Order(15)
  public String ccdFileName;


    @Attribute
    @Order(16)
  public Date documentedOn;

} // end of XmlImportCdaProblemListItem
