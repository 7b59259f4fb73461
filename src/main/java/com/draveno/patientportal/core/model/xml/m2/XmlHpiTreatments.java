/*
 * Wraps a list of XmlHpiTreatment entries in one root type; the list starts null and nothing here
 * creates it, so callers must check before iterating.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlHpiTreatments", namespace= "http://draveno.com/m2")
public class XmlHpiTreatments implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlHpiTreatment> xmlHpiTreatment;

} // end of XmlHpiTreatments
