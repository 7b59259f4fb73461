/*
 * Wraps a list of XmlFirmUser under the m2 root element xmlFirmUsers; XmlFirm holds one of these
 * as its element at order 0.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * represents the class XmlFirmUsers.
 *
 * @xsd.element name="xmlFirmUsers" description="XmlFirmUsers" namespace="http://draveno.com/m2"
 */
@RootElement(name="xmlFirmUsers", namespace="http://draveno.com/m2")
public class XmlFirmUsers implements Serializable {
  /**
   * Explicit serialization version; leave it unchanged.
   */
  private static final long serialVersionUID = -1L;

  /**
   * List of XmlFirmUser
   */
  @Order(value=0)
  @Element
  public List<XmlFirmUser> xmlFirmUser;
}
