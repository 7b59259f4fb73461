/*
 * Wraps a list of XmlOvKeratometry2 entries; the field is named xmlLastOvKeratometry although its
 * element type is XmlOvKeratometry2, so search by both names.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlLastOvKeratometries", namespace= "http://draveno.com/m2")
public class XmlLastOvKeratometries implements Serializable {

  private static final long serialVersionUID = -1L;

  @Element
  @Order(0)
  public List<XmlOvKeratometry2> xmlLastOvKeratometry;

}
