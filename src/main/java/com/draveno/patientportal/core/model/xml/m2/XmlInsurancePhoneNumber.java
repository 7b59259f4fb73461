/*
 * Wraps one XmlPhoneNumber as the insurance phone entry in XmlInsurance, giving it a root type
 * separate from the other five phone wrappers there.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name="xmlInsurancePhoneNumber", namespace= "http://draveno.com/m2")
public class XmlInsurancePhoneNumber implements Serializable {

  private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
  public XmlPhoneNumber xmlPhoneNumber;

}
