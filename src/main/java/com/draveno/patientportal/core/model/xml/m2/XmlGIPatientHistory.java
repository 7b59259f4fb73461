/*
 * Extends XmlPatientInfoBase as the m2 root element xmlGIPatientHistory. It adds three child
 * elements at orders 0 to 2 (XmlGIHistories, XmlGISurgeries, XmlFamilyHistories) and two review
 * attributes at orders 3 and 4.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

/**
 * represents the class XmlGIPatientHistory
 * @xsd.element name="xmlGIPatientHistory" description="XmlGIPatientHistory" namespace="http://draveno.com/m2"
 */
@RootElement(name = "xmlGIPatientHistory", namespace = "http://draveno.com/m2")
public class XmlGIPatientHistory extends XmlPatientInfoBase {

  /**
   * A serialVersionUID applies only to the class declaring it, so this value is independent of any
   * value on XmlPatientInfoBase.
   */
  private static final long serialVersionUID = -1L;

  /**
   * A Boolean wrapper, so it can be null as well as true or false; reviewedDate follows it at the
   * next order value.
   */
  @Attribute
  @Order(value=3)
  public Boolean reviewedAndUnchanged;

  @Attribute
  @Order(value=4)
  public Date reviewedDate;

  @Element
  @Order(value = 0)
  public XmlGIHistories xmlGIHistories;

  @Element
  @Order(value = 1)
  public XmlGISurgeries xmlGISurgeries;

  @Element
  @Order(value = 2)
  public XmlFamilyHistories xmlFamilyHistories;



}
