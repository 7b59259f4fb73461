/*
 * Models one entry of XmlGIHistories as the m2 root element xmlGIHistory, carrying three
 * attributes and no child elements.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * represents the class XmlGIHistory
 * @xsd.element name="xmlGIHistory" description="XmlGIHistory" namespace="http://draveno.com/m2"
 */
@RootElement(name = "xmlGIHistory", namespace = "http://draveno.com/m2")
public class XmlGIHistory implements Serializable {
  private static final long serialVersionUID = -1L;

  /**
   * Declared first but ranked last: name is 0, pkId is 1, and additionalData is 2.
   */
  @Attribute
  @Order(value=2)
  public String additionalData;

  @Attribute
  @Order(value=0)
  public String name;

  @Attribute
  @Order(value=1)
  public Integer pkId;

}
