/*
 * Groups the three import wrappers, medications, allergies and problem-list items, under one root
 * type at orders 0, 1 and 2; any of the three may be null independently.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlImportedCdaItems", namespace= "http://draveno.com/m2")
public class XmlImportedCdaItems implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public XmlImportCdaMedications xmlImportCdaMedications;

    @Element
    @Order(1)
  public XmlImportCdaAllergies xmlImportCdaAllergies;

    @Element
    @Order(2)
  public XmlImportCdaProblemListItems xmlImportCdaProblemListItems;

}
