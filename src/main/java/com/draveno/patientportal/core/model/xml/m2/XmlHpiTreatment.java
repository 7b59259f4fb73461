/*
 * Holds one treatment entry as three public fields, a current flag, a name and an integer id; all
 * are boxed types, so each may be null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlHpiTreatment", namespace= "http://draveno.com/m2")
public class XmlHpiTreatment implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
  public Boolean isCurrent;


    @Attribute
    @Order(1)
  public String treatmentName;


    @Attribute
    @Order(2)
  public Integer id;


} // end of XmlHpiTreatment
