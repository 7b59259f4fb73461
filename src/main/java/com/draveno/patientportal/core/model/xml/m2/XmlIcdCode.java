/*
 * Pairs an icd9Code string with an icd10Code string for one code entry; no checking is done, so
 * either, both or neither may be set.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlIcdCode", namespace="http://draveno.com/m2")
public class XmlIcdCode implements Serializable {

  private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
  public String icd9Code;


    @Attribute
    @Order(1)
  public String icd10Code;


} // end of XmlIcdCode
