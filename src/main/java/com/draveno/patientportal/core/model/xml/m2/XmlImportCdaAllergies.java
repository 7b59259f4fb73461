/*
 * Holds the list of XmlImportCdaAllergy records under one root type, which XmlImportedCdaItems
 * nests beside the medication and problem-list wrappers; the list is null until assigned.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlImportCdaAllergies", namespace= "http://draveno.com/m2")
public class XmlImportCdaAllergies implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlImportCdaAllergy> xmlImportCdaAllergy;

} // end of XmlImportCdaAllergies
