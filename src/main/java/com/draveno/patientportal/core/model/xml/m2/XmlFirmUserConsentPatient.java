/*
 * Holds one byte array element, xmlSignatureBlock, at order 0 under the m2 root element
 * xmlFirmUserConsentPatient. The field has no initializer, so it is null until set.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * represents the class XmlFirmUserConsentPatient
 *
 * @xsd.element name="xmlFirmUserConsentPatient" description="XmlFirmUserConsentPatient"
 * namespace="http://draveno.com/m2"
 */
@RootElement(name = "xmlFirmUserConsentPatient", namespace = "http://draveno.com/m2")
public class XmlFirmUserConsentPatient implements Serializable {
  /**
   * Explicit Java serialization version, kept constant across builds.
   */
  private static final long serialVersionUID = -1L;

  /**
   * xml Signature Block
   */
  @Order(value=0)
  @Element
  public byte[] xmlSignatureBlock;
}
