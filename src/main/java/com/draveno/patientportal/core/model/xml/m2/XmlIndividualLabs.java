/*
 * Wraps a list of XmlIndividualLab entries in one root type; XmlLabSet and XmlLabs each hold one,
 * so the same shape appears in two places.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlIndividualLabs", namespace= "http://draveno.com/m2")
public class XmlIndividualLabs implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlIndividualLab> xmlIndividualLab;

} // end of XmlIndividualLabs
