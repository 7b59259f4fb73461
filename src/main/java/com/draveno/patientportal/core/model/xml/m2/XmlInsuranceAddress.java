/*
 * Wraps one XmlAddress so the insurance address gets its own root type, distinct from the
 * guarantor and policy-holder address wrappers used in XmlInsurance.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlInsuranceAddress", namespace= "http://draveno.com/m2")
public class XmlInsuranceAddress implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public XmlAddress xmlAddress;

}
