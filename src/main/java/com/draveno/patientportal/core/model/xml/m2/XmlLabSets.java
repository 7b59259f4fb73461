/*
 * Wraps a list of XmlLabSet entries in one root type, used by XmlLabs at order 0; the list is null
 * until assigned.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlLabSets", namespace= "http://draveno.com/m2")
public class XmlLabSets implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlLabSet> xmlLabSet;


} // end of XmlLabSets
