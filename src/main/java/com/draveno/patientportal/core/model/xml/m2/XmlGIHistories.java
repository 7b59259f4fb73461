/*
 * Wraps a list of XmlGIHistory entries at order 0 and one XmlOtherBlock at order 1 under the m2
 * root element xmlGIHistories. This is the same pairing that
 * XmlFamilyRelativesWithHistoryOfMelanoma uses.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlGIHistories", namespace = "http://draveno.com/m2")
public class XmlGIHistories implements Serializable {
  private static final long serialVersionUID = -1L;

  @Order(value = 0)
  @Element
  public List<XmlGIHistory> xmlGIHistory;

  @Order(value = 1)
  @Element
  public XmlOtherBlock xmlOtherBlock;
}
