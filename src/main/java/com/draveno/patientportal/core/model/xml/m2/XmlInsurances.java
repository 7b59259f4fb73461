/*
 * Top level for insurance data: a list of XmlInsurance records at order 0 and one
 * XmlInsuranceGroups from the xmlinsurances subpackage at order 1; either may be null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.model.xml.m2.xmlinsurances.XmlInsuranceGroups;

import java.io.Serializable;
import java.util.List;

@RootElement(name="xmlInsurances", namespace= "http://draveno.com/m2")
public class XmlInsurances implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public List<XmlInsurance> xmlInsurance;

    @Element
    @Order(1)
  public XmlInsuranceGroups xmlInsuranceGroups;

}
